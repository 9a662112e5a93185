/*
 * Robolectric tests of MaterialButtonHelper's shape and tint handling. The helper's ripple
 * drawable is built by hand, so the test holds direct references to the stroke, fill and mask
 * layers. One test checks that setShapeAppearance reaches stroke and fill, and also a mask layer
 * whenever one is added. The other checks how updateTint applies strokeWidth and strokeColor,
 * before and after checkable is set.
 */
package app.ui.button;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ralravo.memes.stickers.wasticker.R;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
  final MaterialShapeDrawable stroke = new MaterialShapeDrawable();
  final MaterialShapeDrawable fill = new MaterialShapeDrawable();
  final MaterialShapeDrawable mask = new MaterialShapeDrawable();
  final MaterialButtonHelper helper = new MaterialButtonHelper(new MaterialButton(
      new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), null);

  /**
   * Rebuilds rippleDrawable on each call: layer 0 is an inset holding a LayerDrawable of stroke
   * then fill, and the given layers are appended after it.
   */
  void ripple(Drawable... layers) {
    helper.rippleDrawable = new RippleDrawable(ColorStateList.valueOf(Color.GRAY),
        new InsetDrawable(new LayerDrawable(new Drawable[] {stroke, fill}), 0), null);
    for (Drawable layer : layers) helper.rippleDrawable.addLayer(layer);
  }

  @Test
  public void setShapeAppearanceShapesEveryLayer() {
    // Three cases: no extra layer, mask alone, and mask after a ColorDrawable, so the mask must be
    // found at either position.
    for (Drawable[] layers : new Drawable[][] {{}, {mask}, {new ColorDrawable(), mask}}) {
      ripple(layers);
      // Each pass builds a new model with corner size 1, 2 or 3, so the identity checks only match
      // what this pass set.
      ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(layers.length + 1).build();
      helper.setShapeAppearance(model);
      assertSame(model, fill.getShapeAppearanceModel());
      assertSame(model, stroke.getShapeAppearanceModel());
      // With no extra layer the mask is not in the ripple, so it must still hold some other model.
      assertEquals(layers.length > 0, mask.getShapeAppearanceModel() == model);
    }
  }

  @Test
  public void updateTintStrokesFillAndCheckableStrokeLayer() {
    ripple();
    helper.strokeWidth = 3;
    helper.strokeColor = ColorStateList.valueOf(Color.RED);
    helper.updateTint();
    assertEquals(Color.RED, fill.getStrokeColor().getDefaultColor());
    assertEquals(3f, fill.getStrokeWidth(), 0f);
    // While not checkable the stroke layer keeps colour 0; only after checkable is set does
    // updateTint give it white.
    assertEquals(0, stroke.getStrokeColor().getDefaultColor());
    helper.checkable = true;
    helper.updateTint();
    assertEquals(Color.WHITE, stroke.getStrokeColor().getDefaultColor());
  }
}
