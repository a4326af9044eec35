/*
 * Checks under Robolectric that creating App set up Fresco, Bugly Beta's large notification icon
 * and a DAO session, then that the tag table stores, reads and clears rows.
 */
package com.alderia.cn;

import com.alderia.cn.model.Tag;
import com.alderia.cn.model.TagDao;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.yby.xdz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsWithEveryInit() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(R.mipmap.app_icon, Beta.largeIconId);
        assertTrue(app.getDaoSession() != null);
    }

    @Test
    public void tagsDatabaseStoresReadsAndClears() {
        TagDao dao = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getTagDao();
        dao.insert(new Tag(3, "旅游"));
        dao.insert(new Tag(5, "美食"));
        List<Tag> tags = dao.loadAll();
        // Two rows are expected only if the tag table starts empty; deleteAll at the end empties
        // it again.
        assertEquals(2, tags.size());
        // load takes the Long key, so 5L finds the second row by its id.
        assertEquals("美食", dao.load(5L).getName());
        dao.deleteAll();
        assertEquals(0, dao.loadAll().size());
    }
}
