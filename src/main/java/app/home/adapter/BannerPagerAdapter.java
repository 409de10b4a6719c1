/*
 * Builds the pages of a banner carousel for a ViewPager from a list of BannerOption entries. For
 * each page, instantiateItem inflates the item layout and bindBanner fills it with an image from
 * Firebase Storage, a title, a button label and a greeting text. The page view is added to the
 * container and returned as its own key object, and button taps go to the BannerClickListener with
 * the page index and its banner.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;

import callbacks.BannerClickListener;
import resources.LayoutIds;
import resources.ViewIds;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * These view fields hold the views of the most recently bound page only, since each bindBanner
     * call overwrites them.
     */
    private ImageView imageView;
    private TextView greetingView;
    private TextView buttonView;
    private TextView titleView;
    private Context context;
    private BannerClickListener listener;
    private ArrayList<BannerOption> banners;

    public BannerPagerAdapter(Context context, ArrayList<BannerOption> banners, BannerClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;
    }

    private void bindBanner(@NonNull final View container, final int position) {
        // The image is looked up under the banner folder of the default storage bucket and named
        // by the banner's source value.
        StorageReference imagePath = FirebaseStorage.getInstance().getReference().child("banner/" + banners.get(position).source);
        imageView = container.findViewById(ViewIds.image_banner);
        Glide.with(context)
                .load(imagePath)
                .into(imageView);
        greetingView = container.findViewById(ViewIds.text_greeting);

        if (TimeoutManager.isLogedUser(context)) {
            greetingView.setVisibility(View.GONE);
            String greeting = banners.get(position).userLabel;
            // Banners without a userLabel fall back to this default, and every "##" is replaced by
            // the signed-in user's capitalized name.
            if(greeting == null) greeting = "¡Hola ##!";
            greetingView.setText(greeting.replace("##", TimeoutManager.getUserName(context).getCapitalizedName()));
        } else {
            greetingView.setVisibility(View.GONE);
        }

        titleView = container.findViewById(ViewIds.text_banner_title);
        titleView.setText(banners.get(position).titleLabel);

        buttonView = container.findViewById(ViewIds.button_banner);
        buttonView.setText(banners.get(position).buttonText);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the wrapped index captured at bind time, so the listener gets the
                // same banner this page shows.
                listener.onBannerClick(position, banners.get(position));
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as an empty one, so the pager requests no pages.
        if (banners != null) {
            return banners.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the pager index into the list range: with 3 banners, index 4 becomes 1.
        position = position % banners.size();
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.item_banner, container, false);
        bindBanner(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check matches
        // each page to its key.
        return view == object;
    }

}
