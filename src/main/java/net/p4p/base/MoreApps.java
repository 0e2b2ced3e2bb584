/*
 * Shows a panel that promotes a fixed set of other apps inside a host FrameLayout. On normal
 * screens it is a swipeable ViewPager with a square position indicator; on large screens it is a
 * row of equal-width columns. setView builds the list through MyPagerAdapter, whose constructor
 * fills one Bundle per app, with logo, name, store URL and package chosen by store flavor, and
 * drops the running app. Each MyFragment renders a Bundle and stores it as the tag of its image
 * and title, so the shared CKLlistener can launch the installed app or open its store page.
 * releaseView and removeView detach the fragments recorded in activeFragments and hide the
 * container, and onActivityResume rebuilds the panel if it was showing.
 */
package net.p4p.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class MoreApps {
    /**
     * Tag for the Crashlytics log lines written by the page listener and the click listener.
     */
    public static final String tag = "MoreApps";

    /**
     * Set true by setView and false by removeView; onActivityResume reads it to decide whether to
     * build the panel again.
     */
    public boolean isShown = false;
    private FrameLayout containerFrame;
    private SquaresLayout squaresLayout;
    /**
     * Each fragment returned by MyPagerAdapter.getItem is appended here so that releaseView can
     * later detach it.
     */
    private ArrayList<Fragment> activeFragments;

    public MoreApps(FrameLayout container) {
        containerFrame = container;
        activeFragments = new ArrayList<Fragment>();
    }

    /**
     * Does nothing while no fragment has been recorded, and in that case the container's views
     * stay in place. Otherwise it detaches all recorded fragments in one transaction, starts a
     * fresh list and empties the container.
     */
    public void releaseView() {
        if (activeFragments.size() > 0){
            FragmentManager fm = Utils.curentActivity.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment frg : activeFragments){
                ft.detach(frg);
            }
            ft.commit();
            activeFragments = new ArrayList<Fragment>();
            containerFrame.removeAllViews();
        }
    }

    public void onActivityResume() {
        if(isShown && containerFrame!=null){
            setView();
        }
    }

    public void removeView() {
        releaseView();
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        containerFrame.setVisibility(View.GONE);
        isShown = false;
    }

    /**
     * Inflates the more_apps layout and fills it from a new adapter, whose constructor rebuilds
     * the app list. The view is then added to the container and the panel is marked as shown.
     */
    public void setView() {
        LayoutInflater inflater = Utils.curentActivity.getLayoutInflater();
        View mainView = inflater.inflate(R.layout.more_apps, null);
        MyPagerAdapter adapter = new MyPagerAdapter(Utils.curentActivity.getSupportFragmentManager());

        // Normal screens page through one app at a time; large screens lay every app out side by
        // side.
        if (!Utils.laregeScreen){
            final ViewPager viewPager = (ViewPager) mainView.findViewById(R.id.viewPager);
            squaresLayout = (SquaresLayout) mainView.findViewById(R.id.squres);

            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new PageChangeListener());
            // One square per page, with the first square highlighted. For example, five apps minus
            // the running one give four squares, with position 0 marked.
            squaresLayout.setSquares(adapter.getCount());
            squaresLayout.setPosition(0);
        }else{
            LinearLayout ll = (LinearLayout)mainView.findViewById(R.id.linearScrool);

            // The weight sum equals the column count and each column has weight 1, so with four
            // apps each column gets a quarter of the width.
            int count = adapter.getCount();
            ll.setWeightSum(count);

            for(int i = 0; i < count; i++){
                Fragment fr = adapter.getItem(i);
                // The fragment's onCreateView is called directly instead of through a
                // FragmentTransaction, so the fragment is never attached and only its view is
                // used. getItem has still recorded it in activeFragments.
                View v = fr.onCreateView(inflater, ll, null);
                LinearLayout ll2 = new LinearLayout(Utils.curentActivity);
                // A width of 0 with weight 1 lets the weight alone decide each column's width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                ll2.setLayoutParams(lp);
                ll2.setGravity(Gravity.CENTER_HORIZONTAL);
                ll2.addView(v);
                ll.addView(ll2);
            }
        }

        containerFrame.addView(mainView);
        containerFrame.setVisibility(View.VISIBLE);
        isShown = true;
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Keeps the square indicator in step with the page the user swiped to.
         */
        public void onPageSelected(int position) {
            squaresLayout.setPosition(position);
            Crashlytics.log(Log.VERBOSE, tag, "Swiped to position " + position);
        }
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * One Bundle per promoted app, with keys imgId, name, url and pack. MyFragment reads imgId
         * and name, and CKLlistener reads pack and url.
         */
        ArrayList<Bundle> aplications;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            Resources res = Utils.curentActivity.getResources();
            aplications = new ArrayList<Bundle>();
            Bundle ap;
            ap = new Bundle();
            ap.putInt("imgId", R.drawable.seven_min_logo);
            ap.putString("name", res.getString(R.string.seven_mins));
            if (Utils.isAmazon) {
                ap.putString("url", "amzn://apps/android?p=net.p4p.sevenmin.free");
                ap.putString("pack", "net.p4p.sevenmin.free");
            } else {
                ap.putString("url", "market://details?id=net.p4p.sevenmin.free");
                ap.putString("pack", "net.p4p.sevenmin.free");
            }
            aplications.add(ap);

            ap = new Bundle();
            ap.putInt("imgId", R.drawable.abs_logo);
            ap.putString("name", res.getString(R.string.abs));
            if (Utils.isAmazon) {
                ap.putString("url", "amzn://apps/android?p=net.p4p.abs");
                ap.putString("pack", "net.p4p.abs");
            } else {
                ap.putString("url", "market://details?id=net.p4p.absen");
                ap.putString("pack", "net.p4p.absen");
            }
            aplications.add(ap);

            ap = new Bundle();
            ap.putInt("imgId",R.drawable.chest_logo);
            ap.putString("name",res.getString(R.string.chest));
            if(Utils.isAmazon){
                ap.putString("url", "amzn://apps/android?p=net.p4p.chest");
            }else{
                ap.putString("url", "market://details?id=net.p4p.chest");
            }
            ap.putString("pack","net.p4p.chest");
            aplications.add(ap);

            ap = new Bundle();
            ap.putInt("imgId",R.drawable.buttocks_logo);
            ap.putString("name",res.getString(R.string.buttocks));
            if(Utils.isAmazon){
                ap.putString("url", "amzn://apps/android?p=net.p4p.buttocks");
            }else{
                ap.putString("url", "market://details?id=net.p4p.buttocks");
            }
            ap.putString("pack","net.p4p.buttocks");
            aplications.add(ap);

            ap = new Bundle();
            ap.putInt("imgId",R.drawable.legs_logo);
            ap.putString("name",res.getString(R.string.legs));
            if(Utils.isAmazon){
                ap.putString("url", "amzn://apps/android?p=net.p4p.legs");
            }else{
                ap.putString("url", "market://details?id=net.p4p.legs");
            }ap.putString("pack","net.p4p.legs");
            aplications.add(ap);

            // Don't advertise the app that is currently running
            String packageName = Utils.curentActivity.getPackageName();
            // After a removal, i is stepped back so that the element shifted into slot i is
            // checked too. For example, if the running package is net.p4p.chest at index 2, it is
            // removed, legs moves to index 2 and gets checked next, and the count drops to 4.
            for(int i = 0;i<aplications.size();i++){
                String pk = aplications.get(i).getString("pack");
                if(pk.contentEquals(packageName)){
                    aplications.remove(i);
                    i--;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("atf", "Pager position is: " + position);
            // A new fragment per call, with that position's Bundle as its arguments; position must
            // be below getCount().
            Fragment frg = new MyFragment();
            frg.setArguments(aplications.get(position));
            activeFragments.add(frg);
            return frg;

        }

        @Override
        public int getCount() {
            // Counts only the apps left after the running app has been filtered out.
            return aplications.size();
        }

    }


    public static class MyFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager or the large-screen loop adds the view
            // itself.
            View mainView = inflater.inflate(R.layout.moreapps_item, container,false);

            MyImageButton img = (MyImageButton) mainView.findViewById(R.id.image);
            TextView titleTv = (TextView) mainView.findViewById(R.id.title);
            Bundle args = this.getArguments();
            img.setImageResource(args.getInt("imgId"));

            // The app Bundle travels as the view tag, so the single stateless listener can tell
            // which app was tapped.
            img.setTag(args);
            img.border = Utils.dpToPixels(2);
            img.borderColor = Utils.curentActivity.getResources().getColor(R.color.yellow);
            // The image and the title share one listener, so tapping either does the same thing.
            CKLlistener ckl = new CKLlistener();
            img.setOnClickListener(ckl);

            titleTv.setText(args.getString("name"));
            titleTv.setTag(args);
            titleTv.setOnClickListener(ckl);

            img.setCustomImage();

            return mainView;
        }
    }

    private static class CKLlistener implements View.OnClickListener{
        public void onClick(View v) {
            Bundle args = (Bundle)v.getTag();

            PackageManager pkM = Utils.curentActivity.getPackageManager();
            PackageInfo pkInfo = null;
            // getPackageInfo throws NameNotFoundException when the package is not installed;
            // mapping that to null sends the click to the store branch.
            try {
                pkInfo = pkM.getPackageInfo(args.getString("pack"),PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                pkInfo = null;
            }

            if(pkInfo!=null){
                Crashlytics.log(Log.VERBOSE, tag, args.getString("pack") + " clicked, going to launch app");
                // getLaunchIntentForPackage can return null for a package without a launcher
                // entry. setFlags then throws the NullPointerException that is caught and logged
                // below.
                Intent inte = pkM.getLaunchIntentForPackage(args.getString("pack"));
                try{
                // REORDER_TO_FRONT brings an already running activity of that app forward instead
                // of starting a new instance.
                inte.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Utils.curentActivity.startActivity(inte);
                }
                catch (NullPointerException e){
                    Crashlytics.log(Log.WARN, tag, "Launch intent not found for package: " + args.getString("pack"));
                    Crashlytics.logException(e);
                }
            }else{
                Crashlytics.log(Log.VERBOSE, tag, args.getString("pack") + " clicked, going to playStore");
                String url = args.getString("url");
                Intent inte = new Intent();
                inte.setAction("android.intent.action.VIEW");
                // ACTION_VIEW with the store URI lets whichever store app handles that scheme open
                // the listing.
                inte.setData(Uri.parse(url));
                try{
                    Utils.curentActivity.startActivity(inte);
                }
                catch(ActivityNotFoundException  e){
                    // When no activity handles the URI, a non-Amazon build tells the user the
                    // store is missing, while an Amazon build only records the exception.
                    if(Utils.isAmazon==false){
                        Utils.showAlertMesage(R.string.google_store_notfound);
                    }
                    else
                        Crashlytics.logException(e);
                }
            }
        }
    }

}
