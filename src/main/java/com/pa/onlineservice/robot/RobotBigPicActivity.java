/*
 * Shows one image full screen in a zoomable PhotoView, loaded from the "imgUrl" intent extra. A
 * long press opens a popup with save and cancel. Save first requests WRITE_EXTERNAL_STORAGE. If
 * granted, it copies the displayed bitmap on an io thread, writes it to a file, broadcasts a media
 * scan and toasts the result on the main thread. If denied, it toasts and opens the app settings.
 * The popup is built once in onCreate and dismissed in onDestroy.
 */
package com.pa.onlineservice.robot;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.image.ImageLoader;
import com.base.mvp.BaseActivity;
import com.pa.health.lib.photo.UploadLoadingView;
import com.pa.health.picture.util.AppSettingsUtil;
import com.pa.health.picture.util.ImageSaver;
import com.cylevo.util.ToastUtil2;
import com.pa.health.picture.permissions.PermissionRequest;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 跳转机器人，大图展示
 */

@Route(path = "/robot/gobigpic", name = "图片放大")
public class RobotBigPicActivity extends BaseActivity implements UploadLoadingView {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Autowired(name = "imgUrl", desc = "图片地址")
    protected String imgUrl;

    /**
     * Created on the first save click and reused for later requests.
     */
    private PermissionRequest rxPermissions;
    private PopupWindow operateView;
    private RelativeLayout rootLayout;
    /**
     * Base directory under the external storage root, passed to ImageSaver.getSavePath; computed
     * once when the activity is instantiated.
     */
    private String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "example_app";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_big_pic);
        ButterKnife.bind(this);

        // Loads only when the extra exists. Otherwise photoView has no drawable, and a later save
        // fails inside the try and shows the failure toast.
        if(getIntent().getStringExtra("imgUrl")!=null) {
            imgUrl = getIntent().getStringExtra("imgUrl");
            ImageLoader.getInstance().loadPlaceholderImage(imgUrl, photoView, -1);
        }

        initTitle();

        rootLayout = findViewById(R.id.robot_pic_root_rl);

        //初始化弹出菜单
        View view = LayoutInflater.from(this).inflate(R.layout.robot_save_menu, null);
        TextView savePicture = view.findViewById(R.id.robot_save_picture_tv);
        TextView saveCancel = view.findViewById(R.id.robot_save_cancel_tv);

        // The focusable flag lets the back key and outside taps dismiss the popup.
        operateView = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        operateView.setOutsideTouchable(true);
        // With clipping disabled, the popup may extend past the screen edges.
        operateView.setClippingEnabled(false);
        // Elevation is only available from API 21, so it is set only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            operateView.setElevation(8);
        }


        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                operateView.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //取消保存
        saveCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,RobotBigPicActivity.class);
                operateView.dismiss();
            }
        });

        savePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,RobotBigPicActivity.class);
                operateView.dismiss();
                if (rxPermissions == null) {
                    rxPermissions = new PermissionRequest(RobotBigPicActivity.this);
                }
                // The request emits one Boolean: true when the permission is granted.
                rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // On denial the user is sent to the app settings page to grant the
                        // permission by hand.
                        if (granted) {
                            saveImage();
                        } else {
                            ToastUtil2.getInstance().show(getString(com.pa.health.picture.R.string.picture_jurisdiction));
                            AppSettingsUtil.openAppSettings(RobotBigPicActivity.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        });
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_robot_big_pic;
    }

    //保存图片方法
    private void saveImage() {
        // Emits no items: it either completes after a successful save or errors with a generic
        // failure message.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    // A non-bitmap or null drawable throws here, and the catch below turns that
                    // into onError.
                    BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
                    // An immutable copy is saved and recycled, so the bitmap shown in the view is
                    // not recycled.
                    Bitmap bitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                    if (bitmap == null) {
                        emitter.onError(new RuntimeException(getString(R.string.robot_text_save_failed)));
                    } else {
                        // The name comes from the current time in milliseconds, e.g. "pic_123.jpg"
                        // when the clock reads 123.
                        String imageName = "pic_" + System.currentTimeMillis() + ".jpg";
                        String childPath = ImageSaver.getSavePath(RobotBigPicActivity.this, imageName,imgPath);
                        File imgFile = new File(childPath);
                        ImageSaver.saveBitmap(bitmap, imgFile);
                        // The media scan broadcast makes the new file visible to gallery apps.
                        RobotBigPicActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
                        bitmap.recycle();
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(new RuntimeException(getString(R.string.robot_text_save_failed)));
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
                // Shows the same failure text whatever the cause.
                Toast.makeText(RobotBigPicActivity.this, R.string.robot_text_save_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Toast.makeText(RobotBigPicActivity.this, R.string.robot_text_save_success, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void showUploadLoadingView() {
    }

    @Override
    public void dismissUploadLoadingView() {
    }

    @Override
    public void initTitle() {
        // Sets the title text and wires the back button to backClickListener.
        decodeSystemTitle("图片详情", backClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the popup if it is still showing when the activity is destroyed.
        if (operateView != null) {
            operateView.dismiss();
        }
    }

    @Override
    protected com.base.mvp.Presenter createPresenter() {
        // The activity uses no presenter.
        return null;
    }
}
