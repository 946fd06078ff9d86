/*
 * Presenter that collects other presenters, one per class, next to its own model and view.
 * addPresenter registers them, and onDestroy and unRegisterDispose first run the base behaviour
 * and then apply the same cleanup to each registered presenter.
 */
package com.base.mvp;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 一个界面通常由多个组件组成，每个组件各自处理自己的数据
 */
@SuppressWarnings("unchecked")
public class BaseMultiWrapperPresenter<M extends BaseModel, V extends BaseView> extends BasePresenter<M,V> implements Presenter {

    /* 各个组件的 presenter */
    private Map<Class<? extends BasePresenter>, BasePresenter> presenters = new HashMap<>();


    public BaseMultiWrapperPresenter(M model, V view) {
        super(model, view);
    }

    /**
     * 各个组件 统一添加到集合中
     * @param p
     */
     protected <P extends BasePresenter> void addPresenter(P p) {
        presenters.put(p.getClass(), p);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Iterator<BasePresenter> it = presenterIterator();
        if (it != null) {
            while (it.hasNext()) {
                BasePresenter b = it.next();
                // Clearing model and view lets a finished view be collected even if a child
                // presenter is still referenced.
                b.model = null;
                b.view = null;
            }
        }
    }

    @Override
    public void unRegisterDispose() {
        super.unRegisterDispose();
        Iterator<BasePresenter> it = presenterIterator();
        if (it != null) {
            while (it.hasNext()) {
                // Clears each child's disposables, ending its pending work as the wrapper's own
                // unRegisterDispose does.
                it.next().getDisposables().clear();
            }
        }
    }

    private Iterator<BasePresenter> presenterIterator(){
        if (!presenters.isEmpty()){
            return presenters.values().iterator();
        }
        // Returns null, not an empty iterator, when no presenter was added, which is why callers
        // check for null.
        return  null;
    }
}
