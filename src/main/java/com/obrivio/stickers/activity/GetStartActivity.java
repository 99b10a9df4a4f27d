/*
 * Runs the start screen. A horizontal row of app entries comes from the Firebase Realtime Database
 * node "app_universe_ad", and settings come from node "data" and are cached through
 * DataProccessor. It also requests a Facebook native ad and offers update, rate, exit and
 * full-screen app-grid dialogs. onCreate runs initdata before loadAds, so preference reads already
 * have a context; once the permission and connection checks pass, it attaches both database
 * listeners. The settings listener drives the ad layout's visibility and checkVersion, which picks
 * the dialog, and onDestroy detaches both listeners.
 */
package com.obrivio.stickers.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obrivio.stickers.R;
import com.obrivio.stickers.Util.CommonObject;
import com.obrivio.stickers.Util.DataProccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class GetStartActivity extends AppCompatActivity {

    @BindView(R.id.txt_all_apps)
    TextView txtAllApps;
    @BindView(R.id.match_score)
    TextView matchScore;
    @BindView(R.id.more_apps)
    TextView moreApps;
    @BindView(R.id.rate_app)
    TextView rateApp;
    @BindView(R.id.share_app)
    TextView shareApp;
    @BindView(R.id.pb_process_loader)
    ProgressBar pbProcessLoader;
    @BindView(R.id.ly_button_show_hide)
    LinearLayout lyButtonShowHide;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    RecyclerView.Adapter mAdapter;
    /**
     * Parallel lists: index i of alName, alImage and appsLinkList describes the same app. Both
     * adapters count rows by alName and index the other two by the same position, so those two
     * must be at least as long.
     */
    List<String> alName = new ArrayList<>();
    List<String> alImage = new ArrayList<>();
    List<String> appsLinkList = new ArrayList<>();
    TextView txt_all_apps;
    LinearLayout ad_layout;
    @BindView(R.id.ad_layout)
    LinearLayout adLayout;
    /**
     * Replaced on each loadAds call; being static, it outlives this activity instance.
     */
    public static NativeAd nativeAd;
    FirebaseDatabase database;
    int hitPercent = 0;
    RecyclerView.Adapter dialogAdapter;
    final Random generator = new Random();
    /**
     * Scratch fields overwritten for each child in getData's loop; after a pass they hold the last
     * row read.
     */
    String name;
    String image;
    String link;

    DatabaseReference myRef;
    /**
     * Kept so onDestroy can remove them; they stay null when the permission or connection check
     * stopped getData and getSettingData from running.
     */
    ValueEventListener appsListener;
    ValueEventListener settingsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        ButterKnife.bind(this);
        // initdata constructs DataProccessor, which sets its static context, and loadAds reads
        // preferences right after, so this order must hold.
        initdata();
        loadAds();
        // With no permission, the same connection check and loads run later in
        // onRequestPermissionsResult once the user grants it.
        if (CommonObject.checkPermission(GetStartActivity.this)) {
            if (CommonObject.hasConnection(GetStartActivity.this)) {
                getData();
                getSettingData();
            } else {
                Toast.makeText(GetStartActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        } else {
            CommonObject.requestPermission(GetStartActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listeners stay attached until removed, so they go with the screen.
        if (appsListener != null)
            database.getReference("app_universe_ad").removeEventListener(appsListener);
        if (settingsListener != null)
            myRef.removeEventListener(settingsListener);
    }

    /**
     * Attaches a persistent listener, so onDataChange runs once with the current children and
     * again after every change. Each child is expected to carry app_name, app_img and app_link. A
     * successful read is cached as text, and onCancelled rebuilds the lists from that cache.
     */
    private void getData() {
        DatabaseReference data = database.getReference("app_universe_ad");
        //attach a listener to read the data at our posts reference
        appsListener = data.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared on each change, so a changed list replaces the rows shown.
                alName.clear();
                alImage.clear();
                appsLinkList.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    // getValue() gives null for an absent field, so every child needs all three
                    // fields for toString() to succeed.
                    name = postSnapshot.child("app_name").getValue().toString();
                    image = postSnapshot.child("app_img").getValue().toString();
                    link = postSnapshot.child("app_link").getValue().toString();
                    alName.add(name);
                    alImage.add(image);
                    appsLinkList.add(link);
                }
                // Stored in List.toString form, e.g. names [Alpha, Beta] become "[Alpha, Beta]".
                // onCancelled strips and splits exactly this format, so the two must change
                // together.
                DataProccessor.setStr("app_name", alName.toString());
                DataProccessor.setStr("app_img", alImage.toString());
                DataProccessor.setStr("app_link", appsLinkList.toString());
                // Only the row adapter is notified; the grid dialog builds its own adapter over
                // the same lists each time it opens.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The lists are not cleared here, so cached rows are appended to whatever an
                // earlier onDataChange left. With no cache at all, getStr yields "defValue", which
                // passes through the stripping as a single row.
                Log.d("TAG", "Name " + DataProccessor.getStr("app_name"));

                //////////////////////////////////////////////////////////////////////////////////

                String cachedNames = DataProccessor.getStr("app_name").replace("[", "");

                cachedNames = cachedNames.replace("]", "");
                Log.d("TAG", "*-* " + cachedNames);
                // Names split on commas only, so spaces after commas stay: "[Alpha, Beta]" becomes
                // "Alpha", " Beta". A name that itself contains a comma becomes two rows.
                String[] names = cachedNames.split(",");
                for (int i = 0; i < names.length; i++) {
                    alName.add(names[i]);
                }


                //////////////////////////////////////////////////////////// Image name

                String cachedImages = DataProccessor.getStr("app_img").replace("[", "");

                cachedImages = cachedImages.replace("]", "");
                cachedImages = cachedImages.replace(",", "");
                cachedImages = cachedImages.trim();

                Log.d("TAG", "*-* " + cachedImages);
                // Images go through brackets and commas removed and trimmed, then split on spaces:
                // "[u1, u2]" becomes "u1 u2" and then u1, u2. This works only while no URL
                // contains a space or comma.
                String[] images = cachedImages.split(" ");
                for (int i = 0; i < images.length; i++) {
                    alImage.add(images[i]);
                }

                ////////////////////////////////////////////////////////// Link Name


                String cachedLinks = DataProccessor.getStr("app_link").replace("[", "");

                cachedLinks = cachedLinks.replace("]", "");
                cachedLinks = cachedLinks.replace(",", "");
                cachedLinks = cachedLinks.trim();
                Log.d("TAG", "*-* " + cachedLinks);
                // Links use the same strip-and-split as images, so "[l1, l2]" yields l1 and l2 in
                // the same order as the names.
                String[] links = cachedLinks.split(" ");
                for (int i = 0; i < links.length; i++) {
                    appsLinkList.add(links[i]);
                }


                //////////////////////////////////////////////////////////////////////////////////

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the buttons and shows the loader until the first result or failure arrives. Because
     * the listener stays attached, every later change to "data" re-runs the visibility check and
     * checkVersion, and may show a dialog again.
     */
    private void getSettingData() {

        pbProcessLoader.setVisibility(View.VISIBLE);
        lyButtonShowHide.setVisibility(View.GONE);

        settingsListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d("TAG", "+++Response:: " + dataSnapshot.toString());

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    String key = ds.getKey();
                    // Every value is saved as its string form, so a number 3 becomes "3" and a
                    // boolean becomes "true". Later code compares or parses these as text, and
                    // existing keys are overwritten.
                    String value = ds.getValue().toString();
                    DataProccessor.setStr(key, value);
                    Log.d("TAG", "++++++Key:: " + key + "+++++Value:: " + value);
                }

                // Shown unless the value equals "false" ignoring case. A missing key reads
                // "defValue", so the ad layout is visible by default.
                if (!DataProccessor.getStr("appuniverseadsShown").equalsIgnoreCase("false")) {
                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the layout's space reserved, unlike GONE.
                    adLayout.setVisibility(View.INVISIBLE);
                }
                checkVersion();

                pbProcessLoader.setVisibility(View.GONE);
                lyButtonShowHide.setVisibility(View.VISIBLE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Failed to read value
                Log.d("HomeActivity", "Failed to read value.", databaseError.toException());

                // On failure, values cached by an earlier successful read still decide visibility
                // and the version check.
                if (!DataProccessor.getStr("appuniverseadsShown").equalsIgnoreCase("false")) {
                    adLayout.setVisibility(View.VISIBLE);
                } else {
                    adLayout.setVisibility(View.INVISIBLE);
                }
                checkVersion();
                pbProcessLoader.setVisibility(View.GONE);
                lyButtonShowHide.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * The adapter receives the activity's own list objects, so clearing or filling those lists and
     * then notifying mAdapter is enough to refresh the row.
     */
    private void initdata() {
        database = FirebaseDatabase.getInstance();
        mRecyclerView.setHasFixedSize(true);

        // Horizontal and not reversed: rows run left to right in list order.
        mLayoutManager = new LinearLayoutManager(GetStartActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new GetStartActivity.AdAdapter(GetStartActivity.this, alName, alImage);
        mRecyclerView.setAdapter(mAdapter);


        myRef = database.getReference("data");
        // Only sets DataProccessor's static context; the instance itself is discarded.
        new DataProccessor(GetStartActivity.this);
        // Both branches write back the value already read, which is 0 when the key is absent. The
        // net effect is only that "AdClick" exists, as 0 on first run.
        if (DataProccessor.getInt("AdClick") == 0) {
            DataProccessor.setInt("AdClick", 0);
        } else {
            DataProccessor.setInt("AdClick", DataProccessor.getInt("AdClick"));
        }

    }

    /**
     * On first launch this runs before the settings listener has filled preferences. The placement
     * ID therefore comes from a value cached in an earlier run, or from the string resource when
     * getStr reports "defValue".
     */
    private void loadAds() {

        String fbPlacementIdValue;

        if (DataProccessor.getStr("fbPlacementIDNative").equals("defValue")) {
            fbPlacementIdValue = getString(R.string.fb_nativ);
        } else {
            fbPlacementIdValue = DataProccessor.getStr("fbPlacementIDNative");
        }
        nativeAd = new NativeAd(this, fbPlacementIdValue);


        // Registers the device ID from resources as an ad test device before the request is made.
        AdSettings.addTestDevice(getResources().getString(R.string.fb_has_id));

        // Every callback here only logs; none of them attaches the ad to a view.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };
        nativeAd.setAdListener(nativeAdListener);


        // Request an ad
        nativeAd.loadAd();

    }


    /**
     * Creates one row per alName entry, with the title from alName and the image loaded by Glide
     * from the alImage URL. A tap opens that position's link from the activity's appsLinkList.
     */
    public class AdAdapter extends RecyclerView.Adapter<AdAdapter.ViewHolder> {
        Context context;
        List<String> alName;
        List<String> alImage;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumbnail;
            public TextView tvSpecies;

            public ViewHolder(View view) {
                super(view);

                imgThumbnail = view.findViewById(R.id.img_thumbnail);
                tvSpecies = view.findViewById(R.id.tv_species);

            }
        }

        public AdAdapter(Context context, List<String> alName, List<String> alImage) {
            this.context = context;
            this.alName = alName;
            this.alImage = alImage;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item, parent, false);
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvSpecies.setText(alName.get(position));

            Glide.with(GetStartActivity.this).load(alImage.get(position)).into(holder.imgThumbnail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // appsLinkList is the outer activity's field, not an adapter field, and
                    // position is the one captured when this row was bound.
                    intent.setData(Uri.parse(appsLinkList.get(position)));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count comes from alName alone, which is why alImage and appsLinkList must not be
            // shorter.
            return alName.size();
        }
    }


    /**
     * Compares the installed versionName with the stored "updatedVersion" as plain text, not by
     * order. With installed "1.2", stored "1.1" still differs and prompts, and with forceUpdate
     * "TRUE" the forced dialog shows. Only an exact case-insensitive match skips the update
     * dialogs and may offer the rate dialog instead.
     */
    private void checkVersion() {
        try {

            PackageInfo pInfo = GetStartActivity.this.getPackageManager().getPackageInfo(GetStartActivity.this.getPackageName(), 0);
            String version = pInfo.versionName;
            Log.d("HomeActivity.this", "App Version : " + version);

            String updatedVersion = DataProccessor.getStr("updatedVersion");
            String forceUpdate = DataProccessor.getStr("forceUpdate");

            // A missing "updatedVersion" reads "defValue", which is unequal to an ordinary version
            // name, so an update dialog appears.
            if (!updatedVersion.equalsIgnoreCase("" + version)) {
                if (forceUpdate.equalsIgnoreCase("true")) {
                    forceUpdateAppDialog(updatedVersion);
                } else {
                    updateAppDialog();
                }
            } else {
                String rateAppFrequency = DataProccessor.getStr("rateAppFrequency");
                Random r = new Random();
                // nextInt(9) + 1 gives 1 to 9. With frequency 3 only rolls 1 and 2 pass, a 2-in-9
                // chance; a frequency of 10 or more always shows the dialog, and 1 or less never
                // does.
                int roll = r.nextInt(10 - 1) + 1;
                // A missing or non-numeric "rateAppFrequency" throws NumberFormatException, caught
                // below, so no rate dialog shows.
                int valueFromFirebase = Integer.parseInt(rateAppFrequency);
                if (roll < valueFromFirebase) {
                    rateAppDialog();
                }
            }

        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the shared custome layout with the rate title and message. The positive button carries
     * the rate_dialog_cancel text and only closes the dialog; the negative one carries
     * rate_dialog_ok and opens this package's store page.
     */
    private void rateAppDialog() {
        LayoutInflater li = LayoutInflater.from(GetStartActivity.this);
        View promptsView = li.inflate(R.layout.custome, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GetStartActivity.this);
        alertDialogBuilder.setView(promptsView);

        TextView userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        TextView title = promptsView.findViewById(R.id.textView1);
        title.setText(getResources().getString(R.string.rate_dialog_title));
        userInput.setText(getResources().getString(R.string.rate_dialog_message));
        // Cancelable, so back and outside touches dismiss it, unlike the update dialogs.
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.rate_dialog_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton(getResources().getString(R.string.rate_dialog_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + GetStartActivity.this.getPackageName())));
                        dialog.cancel();
                    }
                });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));

            }
        });
        // A touch outside the dialog cancels it as well.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();

    }


    /**
     * Not cancelable, so back or outside touches do nothing, but "No,Thanks" closes it and leaves
     * the screen usable. Only the message text is set, so the title keeps whatever the layout
     * holds.
     */
    private void updateAppDialog() {
        LayoutInflater li = LayoutInflater.from(GetStartActivity.this);
        View promptsView = li.inflate(R.layout.custome, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GetStartActivity.this);
        alertDialogBuilder.setView(promptsView);

        TextView userInput = promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setText("Please, update app to new version to continue reposting");

        // "Update" opens the store page for this package and then cancels the dialog.
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("No,Thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton("Update", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + GetStartActivity.this.getPackageName())));
                        dialog.cancel();
                    }
                });

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#039ec1"));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.parseColor("#039ec1"));

            }
        });
        alertDialog.show();

    }

    /**
     * Offers only an Update button and cannot be cancelled, so back and outside touches leave it
     * open. The message is built as the first string, a space, the remote version, a space, then
     * the second string.
     */
    public void forceUpdateAppDialog(String updatedVersion) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(GetStartActivity.this, R.style.Theme_AppCompat_DayNight_Dialog_Alert));
        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.youAreNotUpdatedTitle));

        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.youAreNotUpdatedMessage) + " " + updatedVersion + " " + getString(R.string.youAreNotUpdatedMessage1));

        // With no other button, Update is the only way to close this dialog.
        alertDialog.setCancelable(false);
        // Setting Positive "Update" Button
        alertDialog.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + GetStartActivity.this.getPackageName())));
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Opens a full-screen dialog holding a 3-column grid of the same apps. Each open builds a
     * fresh HLVAdapter over the shared lists, so it shows their contents at open time, and the
     * close icon or an outside touch cancels it.
     */
    private void setDialog() {

        Dialog dialog = new Dialog(GetStartActivity.this);

        dialog.setContentView(R.layout.dialog_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clears only the dim bit and keeps every other window flag as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;


        window.setAttributes(wlp);


        // Applied after setAttributes, this stretches the window to the full screen in both
        // directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.dialog_recyclerview);

        ImageView close = dialog.findViewById(R.id.dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.cancel();
            }
        });


        recyclerView.setLayoutManager(new GridLayoutManager(dialog.getContext(), 3 /*span count*/));


        // Assigned to a field, so only the adapter from the latest open is kept.
        dialogAdapter = new HLVAdapter(this, alName, alImage);

        recyclerView.setAdapter(dialogAdapter);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Back asks for confirmation instead of leaving at once.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(GetStartActivity.this);
        alertdialog.setTitle("Exit");
        alertdialog.setMessage("Are you sure you want to exit?");
        alertdialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
        alertdialog.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertdialog.create();
        alert.show();

    }

    /**
     * ButterKnife routes clicks on the five bound text views here. The store, share and more-apps
     * actions swallow any exception, so a failed start shows nothing.
     */
    @OnClick({R.id.txt_all_apps, R.id.match_score, R.id.more_apps, R.id.rate_app, R.id.share_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_all_apps:
                setDialog();
                break;
            case R.id.match_score:
                startActivity(new Intent(GetStartActivity.this, HomeActivity.class));
                break;
            case R.id.more_apps:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // Uses the settings value "app_acc_name" as the URI. If it was never fetched,
                    // "defValue" is parsed, and the failure is absorbed by the empty catch.
                    browserIntent.setData(Uri.parse(DataProccessor.getStr("app_acc_name")));
                    startActivity(browserIntent);
                } catch (Exception e) {

                }
                break;
            case R.id.rate_app:
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName()));
                    startActivity(browserIntent);
                } catch (Exception e) {
                }
                break;
            case R.id.share_app:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The message is the share text, a blank line, the store URL for this package,
                    // then another blank line.
                    String message = getResources().getString(R.string.shre_txt) + "\n\nhttps://play.google.com/store/apps/details?id=" + getApplication().getPackageName() + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Only CommonObject.PERMISSION_REQUEST_CODE is handled, and only the first result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CommonObject.PERMISSION_REQUEST_CODE:
                // grantResults is empty when the request was interrupted, which counts as a denial
                // here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (CommonObject.hasConnection(GetStartActivity.this)) {
                        getData();
                        getSettingData();
                    } else {
                        Toast.makeText(GetStartActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(GetStartActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                    // Asks again only while the system would still show the prompt; after "don't
                    // ask again" a request is denied at once, and asking would loop.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(GetStartActivity.this, WRITE_EXTERNAL_STORAGE))
                        CommonObject.requestPermission(GetStartActivity.this);
                }
        }
    }

    /**
     * Mirrors AdAdapter but inflates dialog_grid_item for the grid dialog. Its rows also use the
     * outer appsLinkList for taps and alName for the count.
     */
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        Context context;
        List<String> alName;
        List<String> alImage;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgThumbnail;
            public TextView tvSpecies;

            public ViewHolder(View view) {
                super(view);

                imgThumbnail = view.findViewById(R.id.img_thumbnail);
                tvSpecies = view.findViewById(R.id.tv_species);

            }
        }

        public HLVAdapter(Context context, List<String> alName, List<String> alImage) {
            this.context = context;
            this.alName = alName;
            this.alImage = alImage;
        }

        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_grid_item, parent, false);
            return new ViewHolder(view);
        }

        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvSpecies.setText(alName.get(position));

            Glide.with(GetStartActivity.this).load(alImage.get(position)).into(holder.imgThumbnail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appsLinkList.get(position)));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return alName.size();
        }
    }
}
