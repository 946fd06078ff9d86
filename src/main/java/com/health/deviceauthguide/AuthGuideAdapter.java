/*
 * Adapter that maps each AuthGuideItem's viewType to a ViewHolderCreator subclass, registered for
 * keys 1 to 3 in the constructor. onCreateItemViewHolder instantiates the mapped creator by
 * reflection, which needs a no-argument constructor, and lets it build the holder. Detached
 * holders go back to the base class, and the map is emptied when the adapter leaves its
 * RecyclerView.
 */
package com.health.deviceauthguide;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.deviceauthguide.item.HwAuthStepOneItem;
import com.health.deviceauthguide.item.HwAuthStepThreeItem;
import com.health.deviceauthguide.item.HwAuthStepTwoItem;

public class AuthGuideAdapter extends BaseRecyclerAdapter {
    /**
     * 视图类型到holder创建类的映射，创建时通过反射实例化
     */
    private SparseArray<Class<? extends ViewHolderCreator>> viewClasses = new SparseArray<>();

    /**
     * Goes through releaseHolder, which calls the super implementation directly; if releaseHolder
     * called this override instead, the two would recurse.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        releaseHolder((BaseViewHolder) holder);
    }

    public AuthGuideAdapter(Activity activity) {
        super(activity);

        viewClasses.put(1, HwAuthStepOneItem.class);
        viewClasses.put(2, HwAuthStepTwoItem.class);
        viewClasses.put(3, HwAuthStepThreeItem.class);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Casts each data entry to AuthGuideItem, so the list given to setData must hold only that
        // type.
        return ((AuthGuideItem) getData().get(position)).viewType;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int position) {
        // The second argument is used as the view type key; an unmapped key, for example 4, skips
        // creation and the method returns null.
        Class viewHolderCreatorClass = viewClasses.get(position);
        if (viewHolderCreatorClass != null) {
            try {
                ViewHolderCreator viewHolderCreator = (ViewHolderCreator) viewHolderCreatorClass.newInstance();
                return viewHolderCreator.createViewHolder(activity, parent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * holder detach时交由父类处理
     */
    public void releaseHolder(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * adapter离开RecyclerView时清空视图类型映射
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (viewClasses != null) {
            viewClasses.clear();
        }
    }
}
