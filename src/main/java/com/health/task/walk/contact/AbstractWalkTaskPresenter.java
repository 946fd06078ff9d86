/*
 * Base presenter for the walk and health-task page that splits its work into four sub-presenters
 * stored by type key 1 to 4: head, insurance, health task and advertising. The constructor builds
 * them once from the model. Three of them share a single AdvertisingHelper. Subclasses reach them
 * through getModule, which never returns null. onDestroy clears each module and then empties the
 * registry.
 */
package com.health.task.walk.contact;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.base.mvp.BaseView;
import com.health.comm.operationposition.AdvertisingHelper;
import com.health.task.creditstatue.TaskPageCheckCreditStatuePresent;
import com.health.task.walk.contact.module.WalkAdvertisingPresenterImpl;
import com.health.task.walk.contact.module.WalkHeadPresenterImpl;
import com.health.task.walk.contact.module.WalkHealthTaskPresenterImpl;
import com.health.task.walk.contact.module.WalkInsurancePresenterImpl;
import com.health.task.walk.contact.module.WalkTaskBasePresenter;

/**
 * 走路挣钱/健康任务 的 Presenter的抽象
 */
public abstract class AbstractWalkTaskPresenter<M extends WalkTaskContract.WalkTaskModel, V extends BaseView> extends TaskPageCheckCreditStatuePresent<M, V> {

    /**
     * 按类型（1~4）存放的子模块presenter
     */
    private final SparseArray<WalkTaskBasePresenter<?>> modules = new SparseArray<>();
    /**
     * 运营定位
     */

    protected AdvertisingHelper operationPosition;

    /**
     * initModules runs after super(), so it relies on the model the base constructor stored.
     */
    public AbstractWalkTaskPresenter(@NonNull FragmentActivity context, M model, V view) {
        super(context, model, view);
        initModules();
    }

    private void initModules() {
        // With no model, no modules and no AdvertisingHelper are created, and getModule falls back
        // to the empty presenter for every type.
        if (model == null) {
            return;
        }
        // One helper instance is passed to modules 2, 3 and 4, so they all work on the same
        // operation-position state.
        operationPosition = new AdvertisingHelper();
        modules.put(1, new WalkHeadPresenterImpl(model));
        modules.put(2, new WalkInsurancePresenterImpl(model,operationPosition));
        modules.put(3, new WalkHealthTaskPresenterImpl(model,operationPosition));
        modules.put(4, new WalkAdvertisingPresenterImpl(operationPosition));
    }

    /**
     * An unknown key, such as 5, or any key after onDestroy, yields emptyPresenter, so callers
     * never need a null check.
     */
    protected WalkTaskBasePresenter getModule(int type) {
        WalkTaskBasePresenter presenter = modules != null ? modules.get(type) : null;
        return presenter == null ? WalkTaskBasePresenter.emptyPresenter : presenter;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        if (operationPosition!=null) {
            operationPosition = null;
        }

        // Clears every module before dropping it, iterating through keyAt because the keys are
        // sparse.
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                modules.get(modules.keyAt(i)).clear();
            }
            modules.clear();
        }
    }



}
