/*
 * Renders a rotating horizontal ad banner. Each call to showNextAd takes the next unexpired AdItem
 * from a shared iterator, rebuilds the inner layout with up to three links (logo, title,
 * separators) and records an impression. startRotation shows one ad and schedules AdRotateTask on
 * the handler, which keeps reposting itself only while showNextAd returns true. The controller
 * owns ads, adIterator and paused, and the listener gates every display and opens clicked URLs.
 * When the iterator runs out, a new cycle restarts it, until the cycle limit makes showNextAd
 * return false and rotation stops.
 */
package com.uc.browser.homepage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.internet.org.R;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.DeferredLayoutLinear;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ThemeManager;
import com.uc.util.hosts.ThemeResources;
import com.uc.util.assistant.ErrorReporter;
import com.uc.util.system.SystemHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;

public final class AdBannerView extends DeferredLayoutLinear {
	    /**
	     * Title views of the ad now on screen; cleared before each new ad's links are built and
	     * recolored by applyTheme on theme changes.
	     */
	    private ArrayList textViews = new ArrayList();;
 
	    /**
	     * Ad list installed by HomepageAdController; adIterator is restarted over it at each new
	     * cycle, and expired entries are removed from it in place through the iterator.
	     */
	    ArrayList ads = null;
	    /**
	     * Number of times each ad has been shown, keyed by ad id.
	     */
	    private static final HashMap impressionCounts = new HashMap();
	    /**
	     * Maximum number of cycles. A cycle is defined as the cycle through the
	     * ads list.
	     */
	    private int maxCycles = 20;
	
	    /**
	     * Maximum number of links to show
	     */
	    private static final int MAX_LINKS_COUNT = 3;
	    /**
	     * Current cycle.
	     */
	    private int cycleCount = 1;
	
	    /**
	     * Delay between ads in milliseconds; 10000 unless the configured ad time is 0 to 999
	     * seconds, e.g. 15 gives 15000.
	     */
	    long intervalMillis = 10000;
	    /**
	     * Cursor into ads; null or exhausted means the current cycle is over.
	     */
	    Iterator adIterator;
	    /**
	     * Set by the controller; while true, showNextAd returns false without touching the banner,
	     * so AdRotateTask stops reposting.
	     */
	    boolean paused;
	
	    Handler handler = new NamedHandler(getClass().getName() + 76);
	    /**
	     * True until an ad is shown in the current cycle; a cycle that ends still true drops the
	     * background, so an empty pass leaves the banner blank.
	     */
	    boolean backgroundCleared = true;
	    /**
	     * A single task instance is posted and removed, so handler.removeCallbacks in
	     * resetRotation can find the queued one.
	     */
	    Runnable rotateTask = new AdRotateTask(this);
	    /**
	     * Gate and click target; when null, showNextAd shows nothing and the click listeners do
	     * nothing.
	     */
	    AdBannerListener listener;
	    private Context context;
	    private RelativeLayout container;
	    /**
	     * Holds the current ad's views; emptied at the start of every pass through the display
	     * loop.
	     */
	    private LinearLayout adLayout;
	
	    /**
	     * Reads the interval from SlAd, applies the themed background, then nests adLayout inside
	     * a fixed-height container; ads are supplied later by the controller.
	     */
	    public AdBannerView(Context context, AdBannerListener listener) {
	        super(context);
	        this.context = context;
	        this.listener = listener;
	        
	        // Only 0 to 999 seconds is accepted; the initial -1, before any parameter arrives,
	        // keeps 10000 ms.
	        if ((SlAd.getInstance().getSlAdTime() >= 0)
	                && (SlAd.getInstance().getSlAdTime() <= 999)) {
	            String.format("SdAdTime %d", SlAd.getInstance().getSlAdTime());
	            intervalMillis = SlAd.getInstance().getSlAdTime() * 1000;
	        }
	        
	        String.format("SdAdTime %d", SlAd.getInstance().getSlAdTime() );
	        applyTheme();
	        container = new RelativeLayout(context);
	        addView(
	                container,
	                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	                        (int) this.context.getResources().getDimension(R.dimen.home_page_adbanner_height)));
	        adLayout = new LinearLayout(context);
	        // The left padding dimension is used on both sides, keeping the content horizontally
	        // symmetric.
	        adLayout.setPadding(
	                (int) this.context.getResources().getDimension(R.dimen.home_page_adbanner_padding_left),
	                0,
	                (int) this.context.getResources()
	                        .getDimension(R.dimen.home_page_adbanner_padding_left), 0);
	        adLayout.setGravity(Gravity.CENTER_VERTICAL); 
	        container.addView(adLayout, new LinearLayout.LayoutParams(
	                ViewGroup.LayoutParams.FILL_PARENT,
	                ViewGroup.LayoutParams.FILL_PARENT));
	
	    }
	
	    /**
	     * Reapplies the themed background and title colors; called at construction, on theme
	     * notifications and when a new cycle must restore a dropped background.
	     */
	    public final void applyTheme() {
	        ThemeManager.getInstance().getTheme();
	        setBackgroundDrawable(ThemeResources.getDrawable("ad_bg.9.png"));
	        if (textViews != null) {
	            for (int i = 0; i < textViews.size(); i++) {
	                TextView s = (TextView) textViews.get(i);
	                applyTextColor(s);
	            }
	        }
	   }
	
	    /**
	     * Leaves the view untouched when it is null, when no theme is active or when the color
	     * state list is missing.
	     */
	    private static void applyTextColor(TextView view) {
	        ThemeResources res;
	        if (view == null || ((res = ThemeManager.getInstance().getTheme()) == null)) {
	            return;
	        }
	        ColorStateList list = ThemeResources.getColorStateList("aditem_onclick_bg.xml");
	        if (list != null) {
	            view.setTextColor(list);
	        }
	   }
	
	    /**
	     * Loops only to skip expired ads and to roll into a new cycle; the first ad actually
	     * displayed returns true. Returns false when paused, when the listener is null or refuses,
	     * or when the cycle limit is reached.
	     */
	    public final boolean showNextAd() {
	        boolean result;
	        
	        while (!paused && (listener != null ? listener.canShowAd() : false)) { 
	            if (adIterator != null && adIterator.hasNext()) { 
	                // Clears the previous ad even if this one turns out to be expired, so an
	                // all-expired list leaves the layout empty.
	                adLayout.removeAllViews();
	                AdItem ad = (AdItem) adIterator.next();
	                // offtime is compared against epoch seconds: with offtime 1000, a clock
	                // reading of 1001 s drops the ad. Removal through the iterator removes it from
	                // ads for later cycles; if removal fails the ad is just skipped.
	                if (ad == null  
	                        || ((System.currentTimeMillis() / 1000L) > ad.getOfftime())) {
	                    try {
	                    	// 如果有过期，删除该广告
	                        adIterator.remove();
	                    } catch (UnsupportedOperationException e) {
	                    } catch (IllegalStateException e) {
						}
	                    continue;
	                }
	                // Marks that this cycle displayed something, so the end of the cycle keeps the
	                // background.
	                backgroundCleared = false;
	                // Counts are kept per ad id in a static map shared by every banner instance,
	                // incremented before the links are laid out.
	                String key = ad.getAdid();  
					if (impressionCounts.containsKey(key)) { 
	                    int counts = ((Integer) (impressionCounts.get(key)))
	                            .intValue();
	                    impressionCounts.put(key, (counts + 1));
	                } else {
	                    impressionCounts.put(key, 1);
	                }
	                ArrayList links = ad.getLinks();
	                // An ad with no links still counts an impression and returns true, leaving the
	                // banner empty for that interval.
	                if (links.size() > 0) {
	                    ListIterator iLinks = links.listIterator();
	                    LinearLayout multiLinksLayout = null;
	                    // Delimiter 0 or 2 with several links groups them in one centered,
	                    // weighted row; in every other case each link goes directly into adLayout.
	                    if ((links.size() > 1)
	                            && (ad.getDelimiter() == 0 || ad.getDelimiter() == 2)) {
	                        multiLinksLayout = new LinearLayout(context);
	                        multiLinksLayout.setGravity(Gravity.CENTER_HORIZONTAL);
	                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                                ViewGroup.LayoutParams.WRAP_CONTENT,
	                                ViewGroup.LayoutParams.FILL_PARENT);
	                        params.weight = 1.0f;
	                        adLayout.addView(multiLinksLayout, params);
	                    }
	                    textViews.clear();
	                    ThemeResources res = ThemeManager.getInstance().getTheme();
	                    int linkCount = 0;
	                    // Only the first MAX_LINKS_COUNT links are drawn; with five links, the
	                    // fourth and fifth never appear.
	                    while (iLinks.hasNext() && linkCount < MAX_LINKS_COUNT) {
	                        linkCount++;
	                        LinearLayout adLinkLayout = new LinearLayout(context);
	                        // Each link gets an equal share of the banner's current width, e.g.
	                        // 900 px over 3 links gives 300 each; weight 1 then splits any
	                        // leftover space evenly.
	                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                                (int) (1.0F * getWidth() / links.size()),
	                                ViewGroup.LayoutParams.FILL_PARENT);
	                        params.weight = 1.0f;
	                        AdLink link = (AdLink) iLinks.next();
	                        // A logo is drawn only when the ad has exactly one link carrying logo
	                        // bytes or a logo name; if no bitmap results, an empty ImageView is
	                        // still added.
	                        if ((links.size() == 1)
	                                && ((link.getAdLogo() != null) || (link
	                                        .getLogoName() != null))) {
	                            ImageView adLogo = new ImageView(context);
	                            Bitmap adLogoBitmap = SystemHelper.createBitmap(link
	                                    .getAdLogo());
	                            if (adLogoBitmap != null) {
	                                BitmapDrawable bitmapDrawble = new BitmapDrawable(
	                                        null, adLogoBitmap);
	                                res.transformDrawable(bitmapDrawble);
	                                adLogo.setImageDrawable(bitmapDrawble);
	                                adLogo.setAdjustViewBounds(true);
	                                adLogo
	                                        .setMaxHeight((int) context.getResources()
	                                                .getDimension(R.dimen.home_page_adbanner_image_height));
	                            }
	                            LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
	                                    ViewGroup.LayoutParams.WRAP_CONTENT,
	                                    ViewGroup.LayoutParams.WRAP_CONTENT);
	                            // With a title, the logo sits beside it with a right margin and
	                            // also opens the link; without a title it takes the remaining
	                            // width and has no click listener.
	                            if (link.getTitle() != null) {
	                                logoParams
	                                        .setMargins(
	                                                0,
	                                                0,
	                                                (int) context
	                                                        .getResources()
	                                                        .getDimension(R.dimen.home_page_adbanner_image_margin_right),
	                                                0);
	                                adLogo.setOnClickListener(new AdLinkClickListener(
	                                        this, link));
	                            } else {
	                                logoParams.weight = 1.0f;
	                            }
	                            adLinkLayout.addView(adLogo, logoParams);
	                        }
	                        // The title is single-line and ellipsized at the end, and is kept in
	                        // textViews so a theme change can recolor it.
	                        if (link.getTitle() != null) {
	                            TextView titleItem = new TextView(context);
	                            titleItem.setText(link.getTitle());
	                            applyTextColor(titleItem);
	                            titleItem
	                                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.home_page_adbanner_text_size));
	                            titleItem.setEllipsize(TextUtils.TruncateAt.END);
	                            titleItem.setSingleLine();
	                            textViews.add(titleItem);
	                            adLinkLayout.addView(titleItem);
	                            adLinkLayout.setGravity(Gravity.CENTER);
	                            titleItem
	                                    .setOnClickListener(new AdTitleClickListener(
	                                            this, link));
	                        }
	                        // Grouped links go into the shared row; with several links and no
	                        // title the link layout is not added at all; otherwise it is added
	                        // straight to adLayout with the equal-share params.
	                        if (links.size() > 1
	                                && (ad.getDelimiter() == 0 || ad.getDelimiter() == 2)) {
	                            multiLinksLayout.addView(adLinkLayout,
	                                    new LinearLayout.LayoutParams(
	                                            ViewGroup.LayoutParams.WRAP_CONTENT,
	                                            ViewGroup.LayoutParams.FILL_PARENT));
	                        } else if (links.size() > 1
	                                && TextUtils.isEmpty(link.getTitle())) {
	                        } else {
	                            adLayout.addView(adLinkLayout, params);
	                        }
	                        // Separators are only considered between links that will actually be
	                        // drawn, so none follows the third link.
	                        if (links.size() > 1 && iLinks.hasNext()
	                                && linkCount < MAX_LINKS_COUNT) {
	                            // peek at the following link to decide on a separator, then step back
	                            AdLink sepLink = (AdLink) iLinks.next();
	                            String sepText = " ";
	                            if (sepLink != null
	                                    && !TextUtils.isEmpty(sepLink.getTitle())) {
	                                sepText = sepLink.getTitle();
	                            } else {
	                                // The next link has no title, so no separator is added;
	                                // previous() rewinds so the main loop still visits that link.
	                                iLinks.previous();
	                                continue;
	                            }
								// Delimiter 1 puts a themed divider view in adLayout; delimiter 2
								// puts a blank text view in the grouped row; delimiter 0 adds
								// nothing.
								if (ad.getDelimiter() == 1) {
	                                sepText = sepLink.getTitle();
	                                View separator = new View(context);
	                                separator.setBackgroundDrawable(ThemeResources
	                                        .getDrawable("delimiter.9.png"));
	                                LinearLayout.LayoutParams sepparams = new LinearLayout.LayoutParams(
	                                        (int) context
	                                                .getResources()
	                                                .getDimension(R.dimen.home_page_adbanner_delimiter_width),
	                                        ViewGroup.LayoutParams.FILL_PARENT);
	                                params.weight = 1.0f;
	                                adLayout.addView(separator, sepparams);
	                            } else if (ad.getDelimiter() == 2) {
	                                sepText = sepLink.getTitle();
	                                TextView sepTextItem = new TextView(context);
	                                sepTextItem.setText(" ");
	                                multiLinksLayout.addView(sepTextItem);
	                            }
	                            // Rewinds past the peeked link so the main loop renders it next.
	                            iLinks.previous();
	                        }
	                    }
	                }
	                if (ad != null) {
	                    // Reports the display to StatsModel under the ad id.
	                    StatsModel.addAdCount(ad.getAdid());
	                }
	                result = true;
	            } else {
	                // Iterator missing or exhausted: start a new cycle while under maxCycles.
	                // Starting from cycleCount 1, the 19th exhaustion raises it to 20 and returns
	                // false; after resetRotation sets 0, it takes 20.
	                if (cycleCount < maxCycles) {
	                    // A cycle that showed nothing drops the background; one that showed ads
	                    // restores it if an earlier empty cycle had dropped it.
	                    if (backgroundCleared) {
	                        if (getBackground() != null) {
	                            setBackgroundDrawable(null);
	                        }
	                    } else if (getBackground() == null) {
	                        applyTheme();
	                    }
	                    backgroundCleared = true;
	                    cycleCount++;
	                    adIterator = null;
	                    // A null ads list leaves the iterator null, so each further pass just uses
	                    // up another cycle until the limit.
	                    if (ads != null) {
	                        adIterator = ads.iterator();
	                    }
	                    // Continuing at once shows the first ad of the new cycle within this same
	                    // call.
	                    if (cycleCount < maxCycles) {
	                        continue;
	                    }
	                }
	                // Returning false stops AdRotateTask from reposting.
	                result = false;
	            }
	            return result;
	        }
	        return false;
	   }
	
	    /**
	     * Shows one ad now and always schedules the next step, even if nothing was shown;
	     * AdRotateTask then decides whether to continue.
	     */
	    public final void startRotation() {
	        showNextAd();
	        handler.postDelayed(rotateTask, intervalMillis);
	   }
	
	    /**
	     * Takes effect on the next post; a task already queued keeps its old delay.
	     */
	    public final void setInterval(long duration) {
	        String.format("duration: %d", duration);
	        intervalMillis = duration;
	    }
	
	    /**
	     * Removing pending callbacks first keeps this restart from adding a second rotation chain;
	     * cycleCount 0 grants a full set of cycles.
	     */
	    public final void resetRotation() {
	        handler.removeCallbacks(rotateTask);
	        this.cycleCount = 0;
	        startRotation();
	    }
	
	    /**
	     * Each time the banner becomes visible, rotation restarts with a fresh cycle count; any
	     * Throwable here is reported instead of propagating into the view framework.
	     */
	    @Override
	    protected final void onVisibilityChanged(View changedView, int visibility) {
	        try {
	            super.onVisibilityChanged(changedView, visibility);
	            if (visibility == View.VISIBLE) {
	                resetRotation();
	            }
	        } catch (Throwable e) {
	            ErrorReporter.report();
	        }
	   }
	}
