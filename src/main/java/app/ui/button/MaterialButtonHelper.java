/*
 * Holds the shape, stroke and tint state of a MaterialButton and applies it to the layers of the
 * background stored in rippleDrawable. That background is read as a RippleDrawable whose layer 0
 * is an InsetDrawable wrapping a LayerDrawable, with the stroke shape at index 0 and the fill
 * shape at index 1, plus a mask layer. getShapeDrawable and getMaskLayer walk that structure and
 * return null while rippleDrawable is unset. setShapeAppearance and updateTint copy the current
 * fields into those layers, so set the fields before calling either.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import ralravo.memes.stickers.wasticker.R;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    /**
     * Shape model shared by the fill, stroke and mask layers; setShapeAppearance keeps all three
     * in step with it.
     */
    public ShapeAppearanceModel shapeAppearance;

    public boolean checkable;
    public boolean checked;
    public boolean pressed;

    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;

    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public boolean strokeEnabled;
    public MaterialShapeDrawable shapeDrawable;
    public RippleDrawable rippleDrawable;


    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
        checkable = false;
        checked = false;
        pressed = false;
    }

    /**
     * A ripple with two layers has the mask at index 1, and one with more layers has it at index
     * 2. With one layer or none there is no mask. The cast assumes that slot holds a Shapeable.
     */
    public Shapeable getMaskLayer() {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) rippleDrawable.getDrawable(2);
        }
        return (Shapeable) rippleDrawable.getDrawable(1);
    }

    public MaterialShapeDrawable getShapeDrawable(boolean shouldGetStroke) {
        // With zero layers there is nothing to unwrap. The casts below throw ClassCastException if
        // layer 0 is not an InsetDrawable around a LayerDrawable.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(shouldGetStroke ? 0 : 1);
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // Each layer may be absent, so each one is looked up and null-checked on its own. The
        // field above is updated even when no layer exists yet.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaskLayer() != null) {
            getMaskLayer().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public void updateTint() {
        MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable strokeMaterialShapeDrawable = getShapeDrawable(true);
        // If the fill layer is missing, nothing is stroked, even when the stroke layer exists.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            if (strokeMaterialShapeDrawable != null) {
                // When checkable, the second layer's stroke uses the theme's colorSurface.
                // Otherwise it uses color 0, which is fully transparent and so hides that stroke.
                int color = checkable ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
                strokeMaterialShapeDrawable.setStroke(strokeWidth, color);
            }
        }
    }

}
