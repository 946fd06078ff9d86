package com.db;

import android.content.Context;

import com.db.entity.StepEntity;
import com.galdedor.greentest.gen.StepEntityDao;

import java.util.List;

/**
 * Keeps the step counter's state (a StepEntity) in the app database. The entity gets its row id on
 * the first save, so later saves of the same entity update that row.
 */
public class StepDbManager {

    private static final StepDbManager INSTANCE = new StepDbManager();

    public static StepDbManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        DaoManager.getInstance(context);
    }

    private StepEntityDao dao(Context context) {
        DaoManager.getInstance(context);
        return DaoManager.getWhiteListDao().getStepEntityDao();
    }

    /** The last saved state, or null when none was saved yet. */
    public synchronized StepEntity queryStep(Context context) {
        List<StepEntity> list = dao(context).queryBuilder()
                .orderDesc(StepEntityDao.Properties.sensorId).limit(1).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized void saveStep(Context context, StepEntity entity) {
        dao(context).insertOrReplace(entity);
    }
}
