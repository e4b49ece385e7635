/*
 * Runs the home screen of the password manager: a navigation drawer listing saved groups and a
 * list of the saved entries of the selected group, with search, swipe-to-delete and ads mixed in.
 * Groups and entries are read as JSON arrays through PrefUtils. setData reloads the drawer first
 * and then the entry list, because the toolbar title is looked up in the groups just loaded. Two
 * lists back the entry screen: arrayListPass holds every entry of the selected group, and
 * filterArrayListPass, the list HomeAdapter shows, holds the entries matching the search plus an
 * optional native ad. Dialogs and other screens report back through CallBack listeners registered
 * in onCreate, which reach onRefreshListener, onGroupSelectListener and
 * onNativeBannerAdSetListener.
 */
package com.telteza.simplepasswordmanager.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.telteza.admobmodule.Banner;
import com.telteza.simplepasswordmanager.Adapter.DrawerAdapter;
import com.telteza.simplepasswordmanager.Adapter.HomeAdapter;
import com.telteza.simplepasswordmanager.Dialog.CreateGroup;
import com.telteza.simplepasswordmanager.Dialog.DeleteGroup;
import com.telteza.simplepasswordmanager.Dialog.DeletePasswordDialog;
import com.telteza.simplepasswordmanager.Dialog.EditGroup;
import com.telteza.simplepasswordmanager.Dialog.LogOutDialog;
import com.telteza.simplepasswordmanager.Interface.OnGroupSelectListener;
import com.telteza.simplepasswordmanager.Interface.OnNativeBannerAdSetListener;
import com.telteza.simplepasswordmanager.Interface.OnRefreshListener;
import com.telteza.simplepasswordmanager.MyApplication;
import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.Object.PasswordObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.CallBack;
import com.telteza.simplepasswordmanager.Utils.LogUtils;
import com.telteza.simplepasswordmanager.Utils.PrefUtils;
import com.telteza.simplepasswordmanager.Utils.SwipeController;
import com.telteza.simplepasswordmanager.Utils.SwipeControllerActions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,OnRefreshListener, OnGroupSelectListener,OnNativeBannerAdSetListener {

    /**
     * Groups shown in the drawer, in stored order. setDataInDrawerList refills this list in place,
     * so DrawerAdapter keeps the same list instance.
     */
    ArrayList<GroupObject> arrayListDrawer=new ArrayList<>();
    /**
     * Every entry of the selected group, rebuilt by setPasswordListBasedOnId. searchFuntion
     * filters from this list, so the visible list is always derived from it.
     */
    ArrayList<PasswordObject> arrayListPass=new ArrayList<>();
    /**
     * The list HomeAdapter was built with. It is typed Object because it can hold a loaded native
     * Ad besides PasswordObject rows. It is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    ArrayList<Object> filterArrayListPass=new ArrayList<>();
    DrawerAdapter drawerAdapter;
    HomeAdapter homeAdapter;
    RecyclerView rvDrawer,rvHome;
    RelativeLayout rlBlankView;
    TextView tvNewGroup;
    Button btnShare,btnFeedBack,btnLogOut,btnBackUp,btnSecurity,btnAddFirstPassword;
    DrawerLayout drawer;
    CreateGroup createGroup;
    private LinearLayout adView;
    CardView cvBlankView;
    AdView adViewBannerMedRect;
    SearchView searchView;
    MenuItem myActionMenuItem;

    CardView cvBanner;

    /**
     * Native banner ad loaded in onCreate and handed to MyApplication by setNativeBannerAd once it
     * has loaded.
     */
    NativeBannerAd nativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here. initUI must bind the views before setUpDrawerGroup attaches the
        // adapters, and both must run before defaultSetting, whose setData writes to those
        // adapters and to cvBlankView and cvBanner.
        super.onCreate(savedInstanceState);
        loadNativeBannerAd();
        // These three registrations let other screens and dialogs call back into this activity
        // through CallBack: a native banner request, a reload after data changes, and a group
        // choice.
        CallBack.SetOnNativeBannerAdSetListener(this);
        CallBack.SetOnRefreshListener(this);
        CallBack.SetOnGroupSelectListener(this);
        setContentView(R.layout.activity_home);

        // A failure while placing the bottom banner is only printed, so the screen still opens
        // without it.
        try {
            RelativeLayout layoutParent = findViewById(R.id.parent);
            Banner.showBannerAd(HomeActivity.this, layoutParent, RelativeLayout.ALIGN_PARENT_BOTTOM, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initUI();
        // Each creation resets the selection to group 1, so the screen opens on the group that
        // lists every entry.
        PrefUtils.saveSelectedGroupId(HomeActivity.this,1);
        setUpDrawerGroup();
        defaultSetting();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this,CreateNewActivity.class));
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // The swipe controller reports taps on the right swipe action with the adapter position.
        // Its onDraw is called from the item decoration added to rvHome below, on every redraw of
        // that list.
        swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                // Swiping an entry opens the delete dialog for the entry at the swiped adapter
                // position, read from the list shown, filterArrayListPass.
                if (filterArrayListPass.get(position) instanceof PasswordObject) {
                    new DeletePasswordDialog(HomeActivity.this, (PasswordObject) filterArrayListPass.get(position)).showDeleteGroupDialog();
                } else {
                    // The ad row has no delete action. Refreshing that position rebinds the row so
                    // it is shown in place again.
                    homeAdapter.notifyItemChanged(position);
                }
            }

        });

        // ItemTouchHelper passes the swipe gestures on rvHome to swipeController.
        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
        itemTouchhelper.attachToRecyclerView(rvHome);


        rvHome.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });


        // loadMediumRectBannerAdd has already run from setData when the group has fewer than four
        // entries, so the next call destroys that AdView and places a new one in the container.
        loadNativeAd();
        loadMediumRectBannerAdd();
    }

    /**
     * Assigned in onCreate after the adapters are set up. The rvHome decoration reads it on every
     * draw.
     */
    SwipeController swipeController;

    @Override
    protected void onResume() {
        super.onResume();
        // Groups and entries are reloaded on every return to this screen, so changes made in
        // CreateNewActivity or other screens appear here. The visible list is rebuilt from all
        // entries of the group, whatever text the search box still holds.
        setData();
    }

    private void initUI() {
        // The create-group dialog is built once here with argument 0 and reused. The drawer
        // buttons, the empty-state button and tvNewGroup all route their clicks to onClick.
        createGroup=new CreateGroup(this,0);
        rlBlankView=findViewById(R.id.rlBlankView);
        rvDrawer=findViewById(R.id.rvDrawer);
        rvHome=findViewById(R.id.rvHome);
        rvHome.setFocusable(false);
        tvNewGroup=findViewById(R.id.tvNewGroup);
        tvNewGroup.setOnClickListener(this);
        drawer=findViewById(R.id.drawer_layout);

        btnShare=findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        btnFeedBack=findViewById(R.id.btnRateUs);
        btnFeedBack.setOnClickListener(this);

        btnLogOut=findViewById(R.id.btnLogOut);
        btnLogOut.setOnClickListener(this);
        btnBackUp=findViewById(R.id.btnBackUp);
        btnBackUp.setOnClickListener(this);
        btnSecurity=findViewById(R.id.btnSecurity);
        btnSecurity.setOnClickListener(this);
        findViewById(R.id.btnGeneratePassword).setOnClickListener(this);
        btnAddFirstPassword=findViewById(R.id.btnAddFirstPassword);
        btnAddFirstPassword.setOnClickListener(this);

        cvBanner=findViewById(R.id.cvBanner);

        cvBlankView=findViewById(R.id.cvBlankView);
        // The empty-state card starts hidden. setPasswordListBasedOnId shows it when the selected
        // group has no entries.
        cvBlankView.setVisibility(View.GONE);

        try {
            ViewCompat.setNestedScrollingEnabled(rvHome, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void loadMediumRectBannerAdd() {
        // The rectangle banner is replaced, not added to. The old AdView is destroyed, the
        // container is emptied and a new AdView is added and loaded, so banner_container holds at
        // most one ad view. Only load errors are logged; the other callbacks do nothing.
        if (adViewBannerMedRect != null) {
            adViewBannerMedRect.destroy();
        }

        // Instantiate an AdView object.
        adViewBannerMedRect = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

// Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

// Add the ad view to your activity layout
        adContainer.removeAllViews();
        adContainer.addView(adViewBannerMedRect);

// Request an ad
        adViewBannerMedRect.loadAd();

        // Set the listeners
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                LogUtils.printf("I am in Home : AdError: " + adError.getErrorCode() + " " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        adViewBannerMedRect.setAdListener(adListener);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // The search box is the action view of the action_search menu item. Every text change
        // reruns searchFuntion. Submit adds nothing, and returning false leaves the SearchView's
        // default handling in place.
        myActionMenuItem=menu.findItem(R.id.action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                searchFuntion(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Group 1, the all-entries group, is refused for edit and delete with a toast. Any other
        // id opens the dialog for the stored selected group. action_new_group reuses the dialog
        // and rebuilds it only if the field is null.
        int id = item.getItemId();
        if (id == R.id.action_edit_group) {
            if (PrefUtils.getSelectedGroupId(this) == 1) {
                Toast.makeText(this, "This Group not editable.", Toast.LENGTH_SHORT).show();
            } else {
                EditGroup editGroup = new EditGroup(HomeActivity.this, PrefUtils.getSelectedGroupId(this));
                editGroup.showEditGroupDialog();
            }
            return true;
        }else if(id==R.id.action_delete_group){
            if(PrefUtils.getSelectedGroupId(HomeActivity.this)==1){
                Toast.makeText(this, "This Group can't delete.", Toast.LENGTH_SHORT).show();
            }else {
                DeleteGroup deleteGroup=new DeleteGroup(HomeActivity.this, PrefUtils.getSelectedGroupId(HomeActivity.this));
                deleteGroup.showDeleteGroupDialog();
            }
            return true;
        }else if(id==R.id.action_new_group){
            if (createGroup != null) {
                createGroup.showCreateGroupDialog();
            }else {
                createGroup=new CreateGroup(this,0);
                createGroup.showCreateGroupDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child activity triggers a reload of the entry list for the stored group.
        // The drawer groups are not reloaded here.
        setPasswordListBasedOnId(PrefUtils.getSelectedGroupId(HomeActivity.this));
    }



    NavigationView navigationView;
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // NavigationView menu items only close the drawer. The drawer actions are buttons, handled
        // in onClick.
        int id = item.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * setup Drawer group
     */
    private void setUpDrawerGroup(){

        // Both lists get a divider decoration whose onDraw is overridden to do nothing, so no
        // divider lines are drawn.
        rvDrawer.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // dividers are not drawn
            }
        });
        rvDrawer.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        drawerAdapter =new DrawerAdapter(HomeActivity.this,arrayListDrawer);
        rvDrawer.setAdapter(drawerAdapter);

        rvHome.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // dividers are not drawn
            }
        });
        rvHome.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is bound to filterArrayListPass. Later changes must go to that same list,
        // followed by a notify call.
        homeAdapter =new HomeAdapter(HomeActivity.this, filterArrayListPass);
        rvHome.setAdapter(homeAdapter);

        // Nested scrolling is turned off for the drawer list here, as initUI does for rvHome.
        ViewCompat.setNestedScrollingEnabled(rvDrawer, false);
        rvDrawer.setFocusable(false);

    }

    /**
     * create initial setting
     */
    private void defaultSetting(){
        // Only on the first launch, the stored group list is created with a single group: id "1",
        // named All Groups, with an empty created time. That group is serialized to JSON through
        // PrefUtils and wrapped in a one-element JSONArray. The flag is cleared afterwards so this
        // step runs once. If serializing fails, the flag update and setData are both skipped, and
        // the flag stays set for the next launch.
        try {
            boolean isFirstTime;
            isFirstTime=PrefUtils.isFirstTimeAppOpen(HomeActivity.this);
            if(isFirstTime){
                JSONArray jsonArray=new JSONArray();
                GroupObject group=new GroupObject();
                group.setName("All Groups");
                group.setGroupId(String.valueOf(1));
                group.setCreatedDateTime("");

                String mStringListobj= PrefUtils.getJsonFromObject(group,GroupObject.class);
                JSONObject groupObj=new JSONObject(mStringListobj);
                jsonArray.put(groupObj);

                PrefUtils.saveGroupList(HomeActivity.this,jsonArray.toString());
                PrefUtils.setIsFirstTimeAppOpen(HomeActivity.this,false);
            }
            setData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load drawer groups and passwords of the selected group
     */
    private void setData(){
        // The drawer is loaded first because setPasswordListBasedOnId finds the toolbar title in
        // arrayListDrawer.
        setDataInDrawerList();
        setPasswordListBasedOnId(PrefUtils.getSelectedGroupId(this));
    }

    /**
     * set Password based on id
     * @param groupId
     */
    private void setPasswordListBasedOnId(long groupId){

        /** set title */
        try {
            // The title becomes the name of the group whose id equals groupId. Ids are parsed as
            // long, so an id that is not a number throws and ends the search, leaving the previous
            // title in place.
            for(int i=0;i<arrayListDrawer.size();i++){
                if(Long.parseLong(arrayListDrawer.get(i).getGroupId())==groupId){
                    getSupportActionBar().setTitle(arrayListDrawer.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Both lists are emptied before the rebuild, so any native ad inserted into the
            // visible list earlier is dropped as well.
            if(arrayListPass!=null){
                arrayListPass.clear();
                filterArrayListPass.clear();
            }

            JSONArray jsonArray = PrefUtils.getPasswordArray(HomeActivity.this);
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject =jsonArray.getJSONObject(i);
                    PasswordObject passwordObject=(PasswordObject) PrefUtils.getObjectFromJson(jsonObject.toString(),PasswordObject.class);

                    // Group 1 takes every stored entry. Any other id takes only entries whose
                    // group id parses to it. For example, with entries in groups 2, 2 and 5, id 1
                    // shows three rows and id 2 shows two. An entry that fails to parse is logged
                    // and skipped, and the loop continues with the next one.
                    if(groupId==1){
                        arrayListPass.add(passwordObject);
                        filterArrayListPass.add(passwordObject);
                    }else{
                        if(groupId==Long.parseLong(passwordObject.getGroupId())){
                            arrayListPass.add(passwordObject);
                            filterArrayListPass.add(passwordObject);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.printf("I am eexp1 setPasswordListBasedOnId: "+e);
                    e.printStackTrace();
                }
            }
            // At this point the visible list matches arrayListPass exactly, with no search filter
            // applied.
            homeAdapter.notifyDataSetChanged();



            try {
                // The empty-state card depends on the group's entries, not on any search result.
                if(arrayListPass.size()==0){
                    cvBlankView.setVisibility(View.VISIBLE);
                }else {
                    cvBlankView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }




        } catch (Exception e) {
            LogUtils.printf("I am eexp2 setPasswordListBasedOnId: "+e);
            e.printStackTrace();
        }


        // With fewer than four entries, the rectangle banner card is shown and a fresh AdView is
        // loaded. For example, three entries show it, while four hide it and destroy the current
        // AdView. Four or more rows is also when loadNativeAd can place its ad inside the list.
        if(arrayListPass.size()<4){
            cvBanner.setVisibility(View.VISIBLE);
            // Each call destroys the last AdView and puts a new one in banner_container.
            loadMediumRectBannerAdd();
        }

        else {
            cvBanner.setVisibility(View.GONE);
            try {
                if (adViewBannerMedRect != null) {
                    adViewBannerMedRect.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * load saved groups into drawer list
     */
    private void setDataInDrawerList(){
        try {
            // The drawer list is cleared and the adapter notified before parsing. If the whole
            // stored string fails to parse, the drawer is left empty rather than showing old
            // groups. A single malformed group is skipped.
            if(arrayListDrawer!=null){
                arrayListDrawer.clear();
                drawerAdapter.notifyDataSetChanged();
            }

            LogUtils.printf("I am GroupArray: "+PrefUtils.getGroupArray(HomeActivity.this));
            JSONArray jsonArray = new JSONArray(PrefUtils.getGroupArray(HomeActivity.this));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = null;
                try {
                    jsonObject =jsonArray.getJSONObject(i);
                    GroupObject groupObject=(GroupObject) PrefUtils.getObjectFromJson(jsonObject.toString(),GroupObject.class);

                    arrayListDrawer.add(groupObject);
                    LogUtils.printf("I am position : "+i+"  "+jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            drawerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onClick(View view) {
        // Each drawer button closes an open drawer before acting. Share sends plain text through a
        // chooser.
        switch (view.getId()){
            case R.id.btnShare:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Keep your all credential with CredKeeper,A Simple and Secure Password Manager.\nAvailable in play store:\n\nhttps://play.google.com/store/apps/details?id=com.telteza.simplepasswordmanager");
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "Share with..."));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }break;
            case R.id.btnRateUs:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                String appPackageName = getPackageName();
                try {
                    // The store app is tried first through the market scheme. If no app can handle
                    // it, ActivityNotFoundException falls back to the web page for the same
                    // package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }break;
            case R.id.btnLogOut:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                new LogOutDialog(this).showLogOutDialog();
            }break;
            case R.id.btnBackUp:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(HomeActivity.this,DriveBackUpActivity.class));
            }break;
            case R.id.btnSecurity:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(HomeActivity.this,EditSecurityActivity.class));
            }break;
            case R.id.btnGeneratePassword:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                startActivity(new Intent(HomeActivity.this,GeneratePasswordActivity.class));
            }break;
            case R.id.btnAddFirstPassword:{
                startActivity(new Intent(HomeActivity.this,CreateNewActivity.class));
            }break;

            case R.id.tvNewGroup:{
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
                try {
                    // The dialog built in initUI is reused. Unlike action_new_group, nothing
                    // happens here if it is null.
                    if (createGroup != null) {
                        createGroup.showCreateGroupDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }break;
            default:{
                break;
            }
        }
    }

    @Override
    public void onRefreshListener() {
        setData();
        setPasswordListBasedOnId(PrefUtils.getSelectedGroupId(HomeActivity.this));
    }

    @Override
    public void onGroupSelectListener(long itemId) {
        // The choice is stored first, so later reloads from onResume or onActivityResult keep the
        // same group. The list is then rebuilt and a new native ad requested; when it loads, it is
        // placed at index 3 of the rebuilt list if that list has more than three rows.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        PrefUtils.saveSelectedGroupId(HomeActivity.this,itemId);
        setPasswordListBasedOnId(itemId);
        loadNativeAd();


    }


    private void searchFuntion(String s){
        // The visible list is rebuilt from arrayListPass, so matching always runs against the
        // whole group and any inline ad is dropped. Each entry receives the query through
        // setSearchKey, whether it matches or not. The match is case-insensitive on the name and
        // user id joined by three newlines. For name "Mail" and user id "bob", both "bob" and "ma"
        // match, but "ilbo" does not match across the gap. An empty query matches every entry.
        filterArrayListPass.clear();
        for (int i=0;i<arrayListPass.size();i++){
            PasswordObject passwordObject=arrayListPass.get(i);
            passwordObject.setSearchKey(s);
            String strdata=passwordObject.getName()+"\n\n\n"+passwordObject.getUser_id();
            if(strdata.toLowerCase().contains(s.toLowerCase())){
                filterArrayListPass.add(passwordObject);
            }
        }
        homeAdapter.notifyDataSetChanged();
    }


    NativeAd nativeAd;


    /**
     * load fb Native ad
     */
    private void loadNativeAd() {
        // Any previous native ad is destroyed and its view unregistered, with failures only
        // printed. A new ad is then created and loaded.
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd.unregisterView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        nativeAd = new NativeAd(HomeActivity.this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                LogUtils.printf("I am home Native onMediaDownloaded: ");
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LogUtils.printf("I am home Native adError: "+adError.getErrorMessage() + " code:" +adError.getErrorCode());
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (filterArrayListPass.size() > 3) {
                    filterArrayListPass.add(3, ad);
                    homeAdapter.notifyDataSetChanged();
                }
                LogUtils.printf("I am home Native onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                LogUtils.printf("I am home Native onAdClicked: ");
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                LogUtils.printf("I am home Native onLoggingImpression: ");
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Creates and loads the native banner ad. It is not shown here; it is only made available to
     * MyApplication through setNativeBannerAd.
     */
    private void loadNativeBannerAd() {
        // Instantiate a NativeBannerAd object.
         nativeBannerAd = new NativeBannerAd(this, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                LogUtils.printf("Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                LogUtils.printf("Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {

                    return;
                }

                LogUtils.printf("Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                LogUtils.printf("Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                LogUtils.printf("Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    public void setNativeBannerAd(){
        // There are three cases. With no ad, or an invalidated one, a new load starts and the
        // shared ad in MyApplication is cleared. A valid ad that has loaded is stored there. A
        // valid ad that is still loading leaves the shared value unchanged.
        if(nativeBannerAd!=null) {

            LogUtils.printf("I am in Line 1");

            if(nativeBannerAd.isAdInvalidated()){

                LogUtils.printf("I am in Line 2");

                loadNativeBannerAd();
                MyApplication.setNativeBannerAd(null);

            }else {

                LogUtils.printf("I am in Line 3");

                if (nativeBannerAd.isAdLoaded()) {

                    LogUtils.printf("I am in Line 4");

                    MyApplication.setNativeBannerAd(nativeBannerAd);
                }
            }

        }else {
            LogUtils.printf("I am in Line 5");
            loadNativeBannerAd();
            MyApplication.setNativeBannerAd(null);
        }

        LogUtils.printf("I am====================");
    }

    @Override
    protected void onDestroy() {
        // Releases the native banner ad, the native ad and the rectangle banner AdView.
        super.onDestroy();
        // The ads are released here. The super call comes first and any failure in destroy is
        // caught.
        try {
            if(nativeBannerAd!=null) {
                nativeBannerAd.destroy();
            }
            if(nativeAd!=null) {
                nativeAd.destroy();
            }
            if(adViewBannerMedRect!=null) {
                adViewBannerMedRect.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeBannerAdSetListener() {
        // Registered with CallBack in onCreate. Each call runs the checks in setNativeBannerAd
        // again.
        setNativeBannerAd();
    }
}
