package app.ui.binding;

import android.widget.LinearLayout;

import com.appodeal.ads.BannerView;

/**
 * Holds the teams tab (fragment_teams), the same shape as PoolListBinding: a banner plus an
 * included RecyclerLayoutBinding under a LinearLayout root.
 */
public final class TeamsBinding {
    public final LinearLayout rootView;
    public final BannerView bannerView;
    public final RecyclerLayoutBinding content;

    public TeamsBinding(LinearLayout rootView, BannerView bannerView, RecyclerLayoutBinding recyclerLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.content = recyclerLayout;
    }
}
