package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import colors.ThemeColors;

import com.google.android.material.button.MaterialButton;

import ralravo.memes.stickers.wasticker.R;

import shape.ShapeAppearance;
import shape.ShapeMask;
import shape.StyledShapeDrawable;

/**
 * Holds a MaterialButton's state and drawables. The shape layers are read back from
 * rippleDrawable, so the getters return null until that drawable is set.
 */
public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearance shapeAppearance;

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
    public StyledShapeDrawable shapeDrawable;
    public RippleDrawable rippleDrawable;


    public MaterialButtonHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
        checkable = false;
        checked = false;
        pressed = false;
    }

    /**
     * A ripple with two layers has the mask at index 1, and one with more layers has it at index
     * 2. With one layer or none there is no mask. The cast assumes that slot holds a ShapeMask.
     */
    public ShapeMask getMaskLayer() {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeMask) rippleDrawable.getDrawable(2);
        }
        return (ShapeMask) rippleDrawable.getDrawable(1);
    }

    /**
     * Layer 0 of the ripple must be an InsetDrawable that wraps a LayerDrawable. Inside it, index
     * 0 is the stroke shape and index 1 is the fill.
     */
    public StyledShapeDrawable getShapeDrawable(boolean shouldGetStroke) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (StyledShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(shouldGetStroke ? 0 : 1);
    }

    /**
     * The appearance is stored even before any drawable exists. Each layer is updated only if it
     * is present.
     */
    public void setShapeAppearance(ShapeAppearance shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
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

    /**
     * The stroke layer is updated only when the fill layer exists. Non-checkable buttons pass
     * color 0, which is fully transparent.
     */
    public void updateTint() {
        StyledShapeDrawable materialShapeDrawable = getShapeDrawable(false);
        StyledShapeDrawable strokeMaterialShapeDrawable = getShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStrokeColors(strokeWidth, rippleColor);
            if (strokeMaterialShapeDrawable != null) {
                int color = checkable ? ThemeColors.resolveColor(button, R.attr.colorSurface) : 0;
                strokeMaterialShapeDrawable.setStrokeColor(strokeWidth, color);
            }
        }
    }

}
