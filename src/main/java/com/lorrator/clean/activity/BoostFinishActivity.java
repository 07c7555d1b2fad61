/*
 * Shows the screen after a boost: the size string from the intent appears in sizeText while
 * adImage fades in, and native ads from Facebook, AdMob and AppLovin are requested side by side.
 * Each network draws into its own container, and every show method makes its container visible,
 * hides the other two and records the name in currentNetwork. onCreate binds views, builds adOrder
 * and the Facebook and AdMob containers, then starts the Facebook load, the AdMob banner request
 * and the AppLovin setup, in that order. selectNetwork takes three loaded flags. Its first call
 * shows an ad at once, and later calls go through AdStatusUtils and loadAdForIndex, where the time
 * windows apply.
 */
package com.lorrator.clean.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.applovin.c.n;
import com.applovin.c.p;
import com.applovin.nativeads.InlineCarouselCardMediaView;
import com.applovin.nativeads.o;
import com.lorrator.clean.apps.ActivityTransitions;
import com.lorrator.clean.apps.AdStatusUtils;
import com.lorrator.clean.apps.ConfigUtils;
import com.lorrator.clean.apps.DensityUtils;
import com.lorrator.clean.model.LocationInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.speed.boost.clean.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoostFinishActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Page name passed to Analytics.onPageStart and onPageEnd in onResume and onPause.
     */
    private static final String TAG = BoostFinishActivity.class.getSimpleName();
    private TextView sizeText;
    private ImageView adImage;
    private ImageView returnImage;
    private LinearLayout facebookContainer;
    private LinearLayout facebookAdView;
    private AdView admobView;
    /**
     * Millisecond timestamp of the last Facebook show made through loadAdForIndex. It starts at 0,
     * so the first check there always passes, because currentTimeMillis is far above 600000.
     */
    private long facebookLoadTime;
    /**
     * Same for AdMob, checked against a 120000 ms window.
     */
    private long admobLoadTime;
    private FrameLayout admobContainer;
    /**
     * Position in adOrder last taken from AdStatusUtils.nextIndex in selectNetwork.
     */
    private int adIndex;
    /**
     * Raw list of network names, read by loadAdForIndex and passed to AdStatusUtils.hasChanged.
     */
    private ArrayList adOrder;
    /**
     * Created in loadFacebookAd. showFacebookAd displays it only while it is the very object held
     * in currentAd.
     */
    private NativeAd facebookNativeAd;
    /**
     * Made on the first bindFacebookAd and kept for later binds.
     */
    private AdChoicesView adChoicesView;
    LocationInfo countryHelper;

    /**
     * Zero until selectNetwork first runs, and that first call shows an ad directly instead of
     * consulting adOrder.
     */
    private int showCount;
    /**
     * Compared by identity with facebookNativeAd in showFacebookAd. While it holds any other
     * object, or null, the Facebook ad is not shown.
     */
    Ad currentAd;
    /**
     * Name of the network whose container was last made visible. It is passed to
     * AdStatusUtils.hasChanged as the current side.
     */
    private String currentNetwork;
    /**
     * Network named by the latest selectNetwork call after the first.
     */
    private String selectedNetwork;
    private LinearLayout applovinContainer;
    private LinearLayout applovinAdView;
    private InlineCarouselCardMediaView applovinMediaView;
    /**
     * Read by bindAppLovinAd and loadAppLovinAd, which call methods on it, so it must be set
     * before showAppLovinAd runs.
     */
    com.applovin.b.a_2 applovinAd;

    /**
     * Builds a drawable name from the rating with dots turned into underscores: 4.5f gives
     * applovin_star_sprite_4_5, and 4f gives applovin_star_sprite_4_0 because Float.toString
     * prints 4.0. If no such drawable exists, getIdentifier returns 0 and getDrawable throws
     * Resources.NotFoundException.
     */
    private Drawable getStarDrawable(float rating){
        String name = "applovin_star_sprite_" + Float.toString(rating).replace(".", "_");
        Resources resources = getApplicationContext().getResources();
        int id = resources.getIdentifier(name, "drawable", getApplicationContext().getPackageName());
        return resources.getDrawable(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleanfinish);
        countryHelper = new LocationInfo(this);
        showCount = 0;
        // bindViews must run before showResult, which uses sizeText and adImage.
        this.bindViews();
        this.showResult(savedInstanceState);
        this.setListeners();
        // initAds creates admobView and the Facebook container, so it has to come before the two
        // loads below, which would otherwise hit a null admobView.
        this.initAds();
        this.loadFacebookAd();
        admobView.loadAd(new AdRequest.Builder().build());
        // Sets applovinContainer. Until then the show methods pass over it through their null
        // checks.
        initAppLovinAds();
        Map<String, String> m = new HashMap();
        m.put("country", countryHelper.getCountry());
        Analytics.onEvent(this, "entry_boostfinish_activity_count", m);
    }

    /**
     * Shows the network at position index in adOrder, and an index past the end does nothing.
     * "ziyou" and "none" hide all ads, and unknown names fall back to Facebook. Any exception is
     * swallowed.
     */
    private void loadAdForIndex(int index){
        try{
            // An index past the end returns without touching any container.
            if( index >= adOrder.size() ){
                return;
            }
            // Starts as facebook, so a failed read, such as a ClassCastException from a non-String
            // entry, still leads to the Facebook branch.
            String adSource = "facebook";
            try{
                adSource = (String)adOrder.get(index);
            }catch (Exception e){

            }

            if("facebook".equalsIgnoreCase(adSource)){
                // 600000 ms is ten minutes. A call five minutes after the last Facebook show does
                // nothing, and the timestamp is updated only when this branch shows.
                if (System.currentTimeMillis() - facebookLoadTime > 600000L){
                    this.showFacebookAd();
                    facebookLoadTime = System.currentTimeMillis();
                }
            }else if("admob".equalsIgnoreCase(adSource) ){
                // 120000 ms is two minutes, so AdMob can be shown again sooner than Facebook
                // through this path.
                if ( System.currentTimeMillis() - admobLoadTime > 120000L){
                    this.showAdMobAd();
                    admobLoadTime = System.currentTimeMillis();
                }
            }else if("applovin".equalsIgnoreCase(adSource)){
                // No time window here. Every call reaches showAppLovinAd, which also calls
                // loadAppLovinAd again.
                this.showAppLovinAd();
            }else if("ziyou".equalsIgnoreCase(adSource)){
                this.hideAllAds();
            }else if("none".equalsIgnoreCase(adSource)){
                this.hideAllAds();
            }else{
                // Same ten-minute window and timestamp as the facebook branch.
                if (System.currentTimeMillis() - facebookLoadTime > 600000L) {
                    this.showFacebookAd();
                    facebookLoadTime = System.currentTimeMillis();
                }
            }
        }catch (Exception e){

        }
    }


    private void showResult(Bundle savedInstanceState) {
        // The extra is shown as given. A missing extra yields null, which TextView shows as empty
        // text.
        String size = getIntent().getStringExtra("size");
        this.sizeText.setText(size);
        ActivityTransitions.apply(this.getIntent(), this.sizeText, savedInstanceState);
        // adImage goes from transparent to opaque over 1000 ms, and fillAfter keeps it opaque once
        // the animation ends.
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        this.adImage.startAnimation(animation);
    }

    /**
     * Hands the string from ad.k() and a BoostFinishAppLovinListener for this activity to the
     * AppLovin SDK instance. showAppLovinAd calls it every time, whether or not it bound anything.
     */
    private void loadAppLovinAd(com.applovin.b.a_2 ad) {
        com.applovin.c.n sdk = com.applovin.c.n.c(getApplicationContext());
        String zoneId = ad.k();
        sdk.A().a(zoneId, new BoostFinishAppLovinListener(this));
    }

    // The first loaded ad is shown directly; later loads switch networks following the configured order.
    final void selectNetwork(boolean fbIsLoaded, boolean admobIsLoaded,boolean applovinIsLoaded){
        // Only the first call takes this branch. showCount becomes 1, and the priority is
        // Facebook, then AdMob, then AppLovin, which is tried even when all three flags are false.
        if( showCount == 0){
            showCount ++;
            if( fbIsLoaded ){
                this.showFacebookAd();
            }else if( admobIsLoaded ){
                this.showAdMobAd();
            }else {
                showAppLovinAd();
            }
            return;
        }
        // Later calls use the same priority to name a network without showing it. For example,
        // flags (false, true, true) select admob.
        if(fbIsLoaded ){
            this.selectedNetwork = "facebook";
        }else if( admobIsLoaded ) {
            selectedNetwork = "admob";
        }else{
            this.selectedNetwork = "applovin";
        }
        // When hasChanged reports true for current versus selected against adOrder, the index is
        // read from the static AdStatusUtils.nextIndex and shown through loadAdForIndex, so the
        // time windows there still apply. When it reports false, nothing changes on screen.
        boolean change = AdStatusUtils.hasChanged( currentNetwork,selectedNetwork, adOrder);
        if(change){
            this.adIndex = AdStatusUtils.nextIndex;
            this.loadAdForIndex(this.adIndex);
        }
    }

    private void bindViews() {
        this.sizeText = (TextView) this.findViewById(R.id.laji);
        this.adImage = (ImageView) this.findViewById(R.id.img_advertisement);
        this.returnImage = (ImageView) this.findViewById(R.id.imgReturn);
    }

    private void setListeners() {
        this.returnImage.setOnClickListener(this);
    }
    private void initAds(){
        initAdOrder();
        this.initFacebookContainer();
        this.initAdMobAd();
    }
    private void initAdOrder(){
        // The default order is facebook, applovin, admob. A non-empty list is left as is.
        if( adOrder == null||adOrder.size() == 0){
            adOrder = new ArrayList();
            adOrder.add("facebook");
            adOrder.add("applovin");
            adOrder.add("admob");
        }
    }
    private void initFacebookContainer(){
        this.facebookContainer = (LinearLayout) findViewById(R.id.ll_fb_ads);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout to facebookContainer and returns that
        // root, so facebookAdView is the container itself. That is the view bindFacebookAd later
        // fills and registers.
        this.facebookAdView =  (LinearLayout)inflater. inflate(R.layout.facebook_native_ads, facebookContainer);
    }

    private void initAdMobAd(){
        this.admobContainer = (FrameLayout)findViewById(R.id.fl_admob);
        this.admobView = new AdView(this);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);
        int width = m.widthPixels;
        // The banner is 20 dp narrower than the screen, and its height keeps a 159:320 ratio plus
        // 30 dp. If pxToDp gives 360, widthDp is 340 and heightDp is 340*159/320 + 30 = 168 + 30 =
        // 198, with integer division dropping the fraction.
        int widthDp = DensityUtils.pxToDp(this.getApplicationContext(), width) - 20;
        int heightDp = widthDp*159/320 + 30;
        AdSize adSize = new AdSize(widthDp,heightDp);
        this.admobView.setAdSize(adSize);

        String id = null;
        AdStatusUtils.log("++++++++AB");
        // When ConfigUtils.isEmpty accepts the null id, the unit id comes from the
        // admob_bigbanner_id string resource.
        if( !ConfigUtils.isEmpty(id)){
            this.admobView.setAdUnitId(id);
        }else{
            this.admobView.setAdUnitId(this.getString(R.string.admob_bigbanner_id));
        }
        admobView.setAdListener(new BoostFinishAdListener(this));
        // The banner lives inside admobContainer, so AdMob is shown or hidden only through the
        // container's visibility.
        admobContainer.addView(admobView);
    }


    private void showFacebookAd() {
        // All four must hold: the ad exists, it is the currentAd object, the container exists and
        // it is not yet visible. A call while Facebook is already on screen therefore neither
        // rebinds nor changes currentNetwork.
        boolean canDisplayFB = facebookNativeAd!= null&&facebookNativeAd == currentAd&&facebookContainer!= null&&facebookContainer.getVisibility() != View.VISIBLE;
        if( canDisplayFB){
            facebookContainer.setVisibility(View.VISIBLE);
            currentNetwork = "facebook";
            if (admobContainer != null) {
                admobContainer.setVisibility(View.GONE);
            }
            if (applovinContainer != null) {
                applovinContainer.setVisibility(View.GONE);
            }
            // Unregistering first matters because bindFacebookAd ends with
            // registerViewForInteraction on the same view.
            facebookNativeAd.unregisterView();
            bindFacebookAd(facebookNativeAd, facebookAdView);
            // Set after bindFacebookAd, which installs BoostFinishOtherTouchListener on the same
            // ad, so this listener is the one set last.
            facebookNativeAd.setOnTouchListener(new BoostFinishTouchListener(this));
        }
    }

    private void showAdMobAd() {
        // Needs initAdMobAd to have run, since admobContainer is used without a null check. Unlike
        // the Facebook path, it does not check that an ad has loaded. When the container is
        // already visible, nothing happens.
        if (admobContainer.getVisibility() != View.VISIBLE) {
            if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            if (applovinContainer != null) {
                applovinContainer.setVisibility(View.GONE);
            }
            admobContainer.setVisibility(View.VISIBLE);
            currentNetwork = "admob";
        }
    }
    /**
     * Hides each container that exists but leaves currentNetwork at the last shown name.
     */
    private void hideAllAds() {
            if (facebookContainer != null) {
                facebookContainer.setVisibility(View.GONE);
            }
            if (admobContainer != null) {
                admobContainer.setVisibility(View.GONE);
            }
            if (applovinContainer != null) {
                applovinContainer.setVisibility(View.GONE);
            }
    }

    /**
     * Builds the NativeAd from the facebook_native_id resource when ConfigUtils.isEmpty accepts
     * the null id, attaches a FacebookAdListener for this activity, and starts the load. Showing
     * happens later, in showFacebookAd.
     */
    private  void  loadFacebookAd(){
        String id = null;
        AdStatusUtils.log("++++++++FN");
        if( !ConfigUtils.isEmpty(id) ){
            this.facebookNativeAd = new NativeAd(this,id);
        }else{
            this.facebookNativeAd = new NativeAd(this, this.getString(R.string.facebook_native_id));
        }
        facebookNativeAd.setAdListener(new FacebookAdListener(this, this));
        facebookNativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    private  void showAppLovinAd() {
        // Binding and container switching happen only when the container exists and is hidden, so
        // a visible AppLovin card is not rebound.
        if (applovinContainer != null) {
            if (applovinContainer.getVisibility() != View.VISIBLE) {
                bindAppLovinAd();
                if (admobContainer != null) {
                    admobContainer.setVisibility(View.GONE);
                }
                if (facebookContainer != null) {
                    facebookContainer.setVisibility(View.GONE);
                }
                applovinContainer.setVisibility(View.VISIBLE);
                currentNetwork = "applovin";
            }

        }
        // Runs on every call, even when nothing was bound above or the container is null.
        loadAppLovinAd(applovinAd);
    }
    /**
     * Fills the AppLovin card views found under applovinAdView from applovinAd, picks the rating
     * image through getStarDrawable, and attaches click listeners to the icon and the download
     * button.
     */
    private void bindAppLovinAd(){
        ImageView iconView = (ImageView)applovinAdView.findViewById(R.id.appIcon);
        ImageView ratingView = (ImageView)applovinAdView.findViewById(R.id.appRating);
        TextView titleView = (TextView)applovinAdView.findViewById(R.id.appTitleTextView);
        TextView descView = (TextView)applovinAdView.findViewById(R.id.appDescriptionTextView);
        Button button = (Button)applovinAdView.findViewById(R.id.appDownloadButton);
        applovinMediaView = (InlineCarouselCardMediaView)applovinAdView.findViewById(R.id.mediaView);
        p.a(iconView, Uri.parse(applovinAd.g()), p.a(getApplicationContext(), 50));
        ratingView.setImageDrawable(getStarDrawable( applovinAd.i()));
        titleView.setText(applovinAd.d());
        descView.setText(applovinAd.e());
        button.setText(applovinAd.f());
        applovinMediaView.setAd(applovinAd);
        o cardState = new o();
        applovinMediaView.setCardState(cardState);
        applovinMediaView.setSdk(n.c(getApplicationContext()));
        // A Handler on the main looper, so whatever is posted to it runs on the UI thread.
        Handler h = new Handler(Looper.getMainLooper());
        applovinMediaView.setUiHandler(h);
        applovinMediaView.a();
        applovinMediaView.d();
        iconView.setOnClickListener(new AppLovinNativeClickListener(this));
        button.setOnClickListener(new AppLovinNativeClickListenerAlt(this));
    }
    public void initAppLovinAds(){
        this.applovinContainer = (LinearLayout)this.findViewById(R.id.ll_applovinad);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because a root is given, inflate returns applovinContainer itself, so applovinAdView and
        // the container are the same view.
        this.applovinAdView = (LinearLayout)inflater.inflate(R.layout.applovin_native_ad_view, applovinContainer);
        AdStatusUtils.log("loadAppLovinNativeAds");
        n applovinSdk = n.c(this);
        applovinSdk.s().a(1, new BoostFinishNativeAdListener(this));
    }
    public void bindFacebookAd(NativeAd ad, View view){
        ad.setOnTouchListener(new BoostFinishOtherTouchListener(this));
        ImageView icon = (ImageView)view.findViewById(R.id.nativeAdIcon);
        TextView title = (TextView)view.findViewById(R.id.nativeAdTitle);
        TextView body = (TextView)view.findViewById(R.id.nativeAdBody);
        MediaView coverImage = (MediaView)view.findViewById(R.id.nativeAdMedia);
        Button adbutton = (Button)view.findViewById(R.id.nativeAdCallToAction);
        FrameLayout fbImg = (FrameLayout)view.findViewById(R.id.layout_fb_image);
        adbutton.setText(ad.getAdCallToAction());
        adbutton.setVisibility(View.VISIBLE);
        title.setText(ad.getAdTitle());
        body.setText(ad.getAdBody());
        // An empty or null body hides the body view, and a non-empty one makes it visible again,
        // which matters when a view is rebound.
        if (TextUtils.isEmpty(ad.getAdBody())) {
            body.setVisibility(View.GONE);
        } else {
            body.setVisibility(View.VISIBLE);
        }

        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), icon);
        NativeAd.Image coverImg = ad.getAdCoverImage();
        int coverWidth = coverImg.getWidth();
        int coverHeight = coverImg.getHeight();
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics m = new DisplayMetrics();
        display.getMetrics(m);
        // The cover is 48 dp narrower than the screen, scaled to the cover's aspect ratio and
        // capped at a third of the screen height. With 1080x1920 px and dpToPx(48) of 144, width
        // is 936, and a 1200x628 cover gives 936/1200*628 = 489, under the 640 cap. A square cover
        // would give 936, capped to 640. A zero cover width with a non-zero height makes the
        // division infinite, the int cast gives Integer.MAX_VALUE, and the cap applies.
        int width = m.widthPixels - DensityUtils.dpToPx(this, 48);
        int height = Math.min((int)(width /(double)coverWidth*coverHeight),m.heightPixels/3);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,height);
        coverImage.setLayoutParams(params);
        coverImage.setNativeAd(ad);
        // The AdChoicesView is built for the first ad bound and added to fbImg once. Later binds
        // keep that view.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, ad, true);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this,24),DensityUtils.dpToPx(this,24));
            p.gravity = Gravity.RIGHT;
            fbImg.addView(adChoicesView,p);
        }
        // Registers the whole card for clicks. showFacebookAd unregisters before calling this
        // method again, so the view is not registered twice.
        ad.registerViewForInteraction(view);
    }

    @Override
    public void onClick(View view) {
        // Only the return image finishes the activity, and other ids are ignored.
        switch (view.getId()){
            case R.id.imgReturn:
                this.finish();
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // CCApplication turns automatic page tracking off, so each screen reports its own start
        // and end here and in onPause.
        Analytics.onPageStart(TAG);
        Analytics.onResume(this);
    }

    @Override
    public void onPause(){
        super.onPause();
        Analytics.onPageEnd(TAG);
        Analytics.onPause(this);
    }
}
