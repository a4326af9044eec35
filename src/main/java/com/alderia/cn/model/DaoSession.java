/*
 * Builds a database session with one DAO, for Tag. The constructor clones TagDao's config, gives
 * it an identity scope of the requested type, creates the DAO on it and registers it for Tag
 * entities.
 */
package com.alderia.cn.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库操作类
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tagDaoConfig;

    private final TagDao tagDao;



    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope is its own; a map without a TagDao.class entry
        // makes get return null and this line throw a NullPointerException.
        tagDaoConfig = daoConfigMap.get(TagDao.class).clone();
        tagDaoConfig.initIdentityScope(type);

        tagDao = new TagDao(tagDaoConfig, this);

        registerDao(Tag.class, tagDao);
    }

    public void clear() {
        // Empties the Tag identity scope, so later loads build fresh objects instead of reusing
        // cached ones.
        tagDaoConfig.clearIdentityScope();
    }

    public TagDao getTagDao() {
        return tagDao;
    }

}
