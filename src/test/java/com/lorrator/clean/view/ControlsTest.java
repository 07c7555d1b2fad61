/*
 * Robolectric tests of the app's custom controls. TextButton and its subclass ButtonFlat take
 * their label's text, size and colour from XML attributes. They start a ripple at the touch point
 * and call the click listener only once drawing has ended the ripple, not on ACTION_UP. The
 * ListPopupMenu owned by MemoryBoostActivity lists three entries and passes the chosen position to
 * its listener. It also clears its showing flag whichever of three ways closes it.
 */
package com.lorrator.clean.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrator.clean.activity.MemoryBoostActivity;
import com.lorrator.clean.support.Device;
import com.speed.boost.clean.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Counts the listener's calls and is reset at each touchAndDraw.
     */
    private int clicks;

    @After
    public void tearDown() throws InterruptedException {
        Device.reset();
    }

    private static AttributeSet label(String text) {
        // Builds XML attributes for a 14sp red label.
        return Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, text)
                .addAttribute(android.R.attr.textSize, "14sp")
                .addAttribute(android.R.attr.textColor, "#FF0000")
                .build();
    }

    /** Touches the button at (50, 30), lets go, and draws frames until the ripple has ended. */
    private int touchAndDraw(TextButton button) {
        // Sizes the button to 200 × 60 so that the touch at (50, 30) falls inside it.
        button.layout(0, 0, 200, 60);
        clicks = 0;
        button.setOnClickListener(view -> clicks++);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 30, 0));
        assertEquals(50f, button.rippleX, 0f);
        assertEquals(30f, button.rippleY, 0f);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 30, 0));
        // Lifting the finger alone does not click.
        assertEquals(0, clicks);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        // Each draw advances the ripple, and rippleX goes back to −1 when it ends. The 100-frame
        // cap stops a ripple that never ends from hanging the test.
        for (int frame = 0; frame < 100 && button.rippleX != -1f; frame++) {
            button.draw(canvas);
        }
        return clicks;
    }

    @Test
    public void buttonsShowTheirLabelRippleAndClickWhenTheRippleEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both kinds of button run the same checks, since ButtonFlat is a TextButton.
        for (TextButton button : new TextButton[]{new TextButton(activity, label("Boost")), new ButtonFlat(activity, label("Boost"))}) {
            TextView text = button.getTextView();
            assertEquals("Boost", text.getText().toString());
            // 14sp comes back as 14 px, which means a scale of 1 on this screen.
            assertEquals(14f, text.getTextSize(), 0f);
            assertEquals(0xFFFF0000, text.getCurrentTextColor());
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRules()[RelativeLayout.CENTER_IN_PARENT]);
            assertEquals(1, touchAndDraw(button));

            button.setEnabled(false);
            assertFalse(text.isEnabled());
            // Disabling the button also disables its label and fades the background to alpha 25.
            assertEquals(25, button.getBackground().getAlpha());
        }
    }

    @Test
    public void menuListsItsEntriesHandsOnTheSelectionAndEveryWayOfClosingClearsShowing() {
        // setup() creates the screen that builds the menu, and the menu's fields are then read by
        // reflection.
        ActivityController<MemoryBoostActivity> controller = Robolectric.buildActivity(MemoryBoostActivity.class).setup();
        MemoryBoostActivity activity = controller.get();
        ListPopupMenu menu = ReflectionHelpers.getField(activity, "taskMenu");
        View content = ReflectionHelpers.getField(menu, "contentView");
        PopupWindow popup = ReflectionHelpers.getField(menu, "popup");
        ListView list = content.findViewById(R.id.listView);
        String[] entries = {"Auto kill settings", "Task", "Create widget"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView)).getText().toString());
        }

        // A one-element array lets the lambda store the selected position.
        int[] selected = {-1};
        menu.setOnItemSelectedListener(position -> selected[0] = position);
        // The three closes are: clicking item 1, clicking the blank area, and dismissing the popup
        // directly.
        Runnable[] closes = {
                () -> list.performItemClick(null, 1, 1),
                () -> content.findViewById(R.id.blank_view).performClick(),
                popup::dismiss,
        };
        for (Runnable close : closes) {
            // The menu is shown again before each close, anchored to the decor view.
            menu.show(activity.getWindow().getDecorView());
            assertTrue(popup.isShowing());
            assertTrue(menu.showing);
            close.run();
            assertFalse(popup.isShowing());
            assertFalse(menu.showing);
        }
        // The final value is 1, the item clicked in the first close.
        assertEquals(1, selected[0]);
        controller.destroy();
    }
}
