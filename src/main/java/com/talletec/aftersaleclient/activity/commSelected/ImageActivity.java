/*
 * Shows a full-screen swipeable gallery: initViews splits the image list, attaches ImageAdapter
 * and keeps the "n/total" title in step with the current page. Each page is a fresh ImageView that
 * Glide loads. A long press is handed to ImageActivityPermissionsDispatcher, and getPhoto saves
 * the current page's image to the gallery. onRequestPermissionsResult forwards permission replies
 * to that dispatcher.
 */
package com.talletec.aftersaleclient.activity.commSelected;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.activity.BaseAppCompatActivity;
import com.talletec.aftersaleclient.appmanager.AppManager;

/**
 * Full-screen pager over the "|"-separated paths or URLs of the "imgs" extra, opened at "page".
 * A long press saves the shown image to the gallery.
 */
public class ImageActivity extends BaseAppCompatActivity {
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iBtn)
    ImageButton iBtn;

    /**
     * Sources of all pages; its length is both the page count and the total shown in the title.
     */
    private String[] imgs;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity();
            }
        });
        // The bar is escaped because split takes a regex, and a bare "|" would match between every
        // character; "a.jpg|b.jpg" gives two pages, and trailing empty pieces are dropped.
        imgs = getIntent().getStringExtra("imgs").split("\\|");
        vpContent.setAdapter(new ImageAdapter());
        vpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvTitle.setText((position + 1) + "/" + imgs.length);
            }
        });
        // The title is set directly because selecting the page that is already current, such as
        // the default 0, raises no page-selected event; page 2 of three images shows "3/3".
        int page = getIntent().getIntExtra("page", 0);
        vpContent.setCurrentItem(page);
        tvTitle.setText((page + 1) + "/" + imgs.length);
    }

    /**
     * Package-private, so the dispatcher in the same package can reach it; it reloads the current
     * page's source as a Bitmap and inserts it into MediaStore under a name built from the current
     * time.
     */
    void getPhoto() {
        Glide.with(this).asBitmap().load(imgs[vpContent.getCurrentItem()]).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                MediaStore.Images.Media.insertImage(getContentResolver(), resource, "IMG_" + System.currentTimeMillis(), null);
                showToast("图片已保存到相册");
            }

            // Nothing to release, since the bitmap is used once in onResourceReady and no view
            // holds it.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are not reused: every instantiation makes a new ImageView, so a page built
            // again after destroyItem loads again through Glide.
            ImageView imageView = new ImageView(ImageActivity.this);
            Glide.with(ImageActivity.this).load(imgs[position]).into(imageView);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ImageActivityPermissionsDispatcher.getPhotoWithPermissionCheck(ImageActivity.this);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
