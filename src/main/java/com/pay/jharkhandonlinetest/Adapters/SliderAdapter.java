/*
 * Serves banner images to a ViewPager. Each page inflates the_items_layout, uses Glide to load
 * IMAGE_URL plus the banner's image path into its ImageView, and adds itself to the container. The
 * page view is also the key object, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.pay.jharkhandonlinetest.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pay.jharkhandonlinetest.Models.Banner;
import com.pay.jharkhandonlinetest.R;
import com.pay.jharkhandonlinetest.utils.Constant;

import java.util.List;

public class SliderAdapter extends PagerAdapter {
    List<Banner> headerImageList;
    public SliderAdapter(List<Banner> headerImageList) {
        this.headerImageList=headerImageList;
    }

    @Override
    public int getCount() {
        return headerImageList.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.the_items_layout,container,false);

        ImageView imageView = view.findViewById(R.id.my_featured_image);
        String image=headerImageList.get(position).getImagePath();


        // Glide loads the image asynchronously, so the page is added to the container before the
        // image arrives.
        Glide.with(view).load(Constant.IMAGE_URL+image).into(imageView);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }
}
