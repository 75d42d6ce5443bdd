/*
 * Checks that the guide pager adapter adds the view for a position to the container, returns it as
 * the page key and removes it on destroy, and that a null view list counts zero pages.
 */
package com.quaridor.Doctor;

import android.view.View;
import android.widget.FrameLayout;

import com.quaridor.Doctor.ui.adapter.MainGuidePageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** 引导页：每页的视图放进翻页容器，翻过后移走。 */
@RunWith(RobolectricTestRunner.class)
public class MainGuidePageAdapterTest {

    @Test
    public void guidePagesAreAddedAndRemovedByPosition() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        MainGuidePageAdapter adapter = new MainGuidePageAdapter(Arrays.asList(first, second));
        FrameLayout pager = new FrameLayout(RuntimeEnvironment.getApplication());

        // Only the requested page is added: the container ends up with one child, the second view.
        Object page = adapter.instantiateItem(pager, 1);
        assertSame(second, page);
        assertSame(second, pager.getChildAt(0));
        adapter.destroyItem(pager, 1, page);
        assertEquals(0, pager.getChildCount());
        // A null list gives a count of 0 rather than a failure.
        assertEquals(0, new MainGuidePageAdapter(null).getCount());
    }
}
