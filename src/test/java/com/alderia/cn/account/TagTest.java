/*
 * Robolectric tests of the tag (interest) screen against the in-process test backend. setUp logs a
 * user in, seeds the local tag table with ids 1 and 3, starts TagActivity, settles, and only then
 * grabs its flow layout. Each test clicks chips in that layout and settles again. It then checks
 * the same selection in three places: the chips' checked states, the user's "tag" array in
 * Backend, and the rows left in the TagDao table.
 */
package com.alderia.cn.account;

import android.widget.Checkable;
import android.view.ViewGroup;

import com.alderia.cn.App;
import com.alderia.cn.TestBackend;
import com.alderia.cn.activity.TagActivity;
import com.alderia.cn.model.Tag;
import com.alderia.cn.model.TagDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagTest {
    private TagDao dao;
    private ViewGroup flow;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.login("13800000001");
        dao = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTagDao();
        // Clearing first keeps rows from an earlier test out of the preselection, so only ids 1
        // and 3 start checked.
        dao.deleteAll();
        dao.insert(new Tag(1, null));
        dao.insert(new Tag(3, null));
        TagActivity activity = Robolectric.buildActivity(TagActivity.class).setup().get();
        TestBackend.settle();
        flow = activity.findViewById(R.id.flowlayout);
    }

    /**
     * Position is a chip index in the flow; the cast assumes every child implements Checkable.
     */
    private boolean checked(int position) {
        return ((Checkable) flow.getChildAt(position)).isChecked();
    }

    /**
     * Ids of all rows now in the local tag table, in loadAll order, used to prove that a click
     * reached the database.
     */
    private List<Long> saved() {
        List<Long> ids = new ArrayList<>();
        for (Tag tag : dao.loadAll()) ids.add(tag.getId());
        return ids;
    }

    @Test
    public void interestsArePreselectedAndSavedToServerAndDatabase() {
        // Chips 0 and 2 match the seeded ids 1 and 3, so the chip at position p stands for tag id
        // p + 1, as the [1,2,3] check after clicking position 1 confirms.
        assertEquals(8, flow.getChildCount());
        assertTrue(checked(0));
        assertFalse(checked(1));
        assertTrue(checked(2));

        flow.getChildAt(1).performClick();   // 旅游
        TestBackend.settle();
        assertEquals("[1,2,3]", Backend.find("users", "id", 1).getJSONArray("tag").toJSONString());
        assertEquals(3, saved().size());
        assertTrue(saved().contains(2L));
    }

    @Test
    public void theLastInterestCannotBeCleared() {
        // Unchecking chip 0 drops id 1 and leaves only id 3. The next click on chip 2 would empty
        // the selection, so it is refused with a toast: the chip stays checked, the server array
        // stays [3] and one row stays in the table.
        flow.getChildAt(0).performClick();
        TestBackend.settle();
        flow.getChildAt(2).performClick();
        TestBackend.settle();
        assertEquals("您必须保证至少有一个标签", ShadowToast.getTextOfLatestToast());
        assertEquals("[3]", Backend.find("users", "id", 1).getJSONArray("tag").toJSONString());
        assertEquals(1, saved().size());
        assertTrue(checked(2));
    }
}
