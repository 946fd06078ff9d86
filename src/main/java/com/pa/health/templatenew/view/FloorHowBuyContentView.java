/*
 * Shows two side-by-side material images sized from the screen width, each loading its picture and
 * navigating on tap. Every constructor inflates the layout into this view and sizes both images at
 * once, so the frame is ready without onFinishInflate. setData binds the first one or two
 * materials and keeps the list for reportExposure.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorHowBuyBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ListUtil;

import java.util.List;

public class FloorHowBuyContentView extends FrameLayout {

    ImageView leftImage;
    ImageView rightImage;
    // 图片宽度占屏宽的比例，以及高宽比
    final float widthRatio=0.43333334f;
    final float heightRatio=1.3354701f;
    private List<FloorHowBuyBean.MaterialData> materialList;

    public FloorHowBuyContentView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FloorHowBuyContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloorHowBuyContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.talvoro_floor_item_how_buy,this,true);
        leftImage=findViewById(R.id.ivImageLeft);
        rightImage=findViewById(R.id.ivImageRight);
        setImageParams(leftImage);
        setImageParams(rightImage);
    }

    //设置图片等比大小
    private void setImageParams(ImageView imageView){
        ViewGroup.LayoutParams params=imageView.getLayoutParams();
        // Sizing is skipped when the inflated image has no layout params or the screen width is
        // not positive, which leaves the size from the XML.
        if(params!=null && ResUtils.getScreenWidth()>0){
            // For a 1080-pixel-wide screen, the width is (int)(1080 × 0.43333334) = 468 and the
            // height is (int)(468 × 1.3354701) = 625; each cast drops the fraction.
            params.width= (int) (ResUtils.getScreenWidth()*widthRatio);
            params.height= (int) (params.width*heightRatio);
            imageView.setLayoutParams(params);
        }
    }

    /**
     * An empty list changes nothing, and the previous images stay. With only one material, the
     * right image is hidden.
     */
    public void setData(List<FloorHowBuyBean.MaterialData> materialList) {
        if(ListUtil.isNotEmpty(materialList)){
            this.materialList = materialList;

            //left image
            bindMaterial(materialList,leftImage,0);
            //right image
            if(materialList.size()>1){
                rightImage.setVisibility(View.VISIBLE);
                bindMaterial(materialList,rightImage,1);
            }else{
                rightImage.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindMaterial(List<FloorHowBuyBean.MaterialData> materials, ImageView imageView, int index){
        // An empty URL loads the rounded background drawable as the image itself; otherwise that
        // drawable is only the placeholder while the URL loads.
        if(TextUtils.isEmpty(materials.get(index).getImgUrl())){
            loadPlaceholder(imageView);
        }else{
            loadImage(materials.get(index).getImgUrl(),imageView);
        }
        // When tapped, the listener reads materials.get(index) from the list passed in, and does
        // nothing if that material has no router.
        imageView.setOnClickListener(new FloorItemClickListener(materials.get(index)) {
            @Override
            public void onFloorItemClicked(View v) {
                if(!TextUtils.isEmpty(materials.get(index).getRouter())){
                    Navigator.navigate(materials.get(index).getRouter());
                }
            }
        });
    }

    private void loadPlaceholder(ImageView view) {
        ImageLoader.newBuilder()
                .load(R.drawable.talvoro_bg_radius4)
                .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                .into(view);
    }

    private void loadImage(String imageUrl, ImageView view) {
        ImageLoader.newBuilder()
                .placeholder(ResUtils.getDrawable(R.drawable.talvoro_bg_radius4))
                .load(imageUrl)
                .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                .into(view);
    }

    /**
     * Reports every material in the last non-empty list without checking which images are on
     * screen, so three materials give three reports though only two images exist.
     */
    public void reportExposure(){
        if(ListUtil.isNotEmpty(materialList)){
            for(FloorHowBuyBean.MaterialData materialData:materialList){
                BuriedPointUtil.trackExposure(materialData.getSpmResponse(),materialData.getBuriedPointResponse());
            }
        }
    }
}
