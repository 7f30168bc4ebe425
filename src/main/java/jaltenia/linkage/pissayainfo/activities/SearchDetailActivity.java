/*
 * Shows the detail of one searched information item. It reads the item id from the intent, asks
 * DataModel for the detail, and renders the result when a SearchInfomationDataLoadedEvent arrives
 * over EventBus. Until that event arrives, detailInfo keeps the share and like rows hidden. The
 * loaded NewVO is stored in mInformation and shared by the menu and click handlers: bookmark
 * toggles the saved state, the zoom items zoom the WebView or change its font size, like toggles
 * the like locally and sends it on, and comment opens CommentActivity. The activity registers with
 * EventBus in onStart and unregisters in onStop, so it is registered only between those two calls.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDetailActivity extends BaseActivity {
    /**
     * Set in onCreateOptionsMenu and null before that; bindData checks it before hiding the zoom
     * items.
     */
    private Menu menu;
    /**
     * Null until the load event arrives; the bookmark, zoom and Facebook share handlers check it
     * for null before use.
     */
    private NewVO mInformation;

    // ui for view
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_viewNoti)
    LinearLayout llView;

    // for information viewer
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.iv_information_photo)
    ImageView ivDetailPhoto;
    @BindView(R.id.wv_detail_description)
    WebView wvDetailContent;
    @BindView(R.id.tv_detail_date)
    TextView tvDetailDate;
    @BindView(R.id.iv_shareOnFb)
    ImageView ivShareOnFb;
    @BindView(R.id.ll_likeSaveShare)
    View viewLikeSaveShare;

    // for like, read more
    @BindView(R.id.tv_readMore)
    TextView tvReadMore;
    @BindView(R.id.iv_date_image)
    ImageView ivDate;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_save)
    ImageView ivSave;


    @BindView(R.id.tv_likeNo)
    TextView tvLikeNo;

    @BindView(R.id.rl_commentSaveInfo)
    RelativeLayout rlCommentSaveInfo;

    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;
    @BindView(R.id.iv_likeCount)
    ImageView ivLikeCount;
    @BindView(R.id.tv_like)
    TextView tvLike;

    // Key
    private static final String INFORMATIONID = "informationId";
    /**
     * Set to an empty string when the intent carries no extras; Bundle.getString returns null if
     * extras exist but lack the key.
     */
    private String infoId;

    /**
     * The id is passed as a string, but commentAction later parses it with Integer.parseInt, so it
     * must be a decimal integer for commenting to work.
     */
    public static Intent newIntent(String informationId) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), SearchDetailActivity.class);
        intent.putExtra(INFORMATIONID, informationId);
        return intent;
    }

    @Override
    protected void onSendScreenHit() {
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail_info);
        // Binding must follow setContentView so that every @BindView id already exists in the
        // inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PreferenceUtils preference = new PreferenceUtils(this);
        infoId = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            infoId = extras.getString(INFORMATIONID);
        }
        // When offline, only a toast is shown and no request is made, so the rows hidden by
        // detailInfo stay hidden.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            DataModel.getObjInstance().searchDetailInfo(infoId, preference.getUserId());
        }
        detailInfo();

    }


    @Override
    protected void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!bus.isRegistered(this))
            bus.register(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // While stopped the activity is not subscribed, so a load or failure event posted in that
        // time is not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored so that the bookmark handler and bindData can find menu items later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.bookmark_menu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isItemSelected = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_bookmark:
                MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
                // Toggles the saved state first, once the item has loaded. The return value then
                // comes from the superclass.
                if (mInformation != null)
                    isSaveInfo(mInformation, bookmarkItem);
                isItemSelected = super.onOptionsItemSelected(item);
                break;
            case R.id.action_zoomIn:
                WebSettings zoomInSettings = wvDetailContent.getSettings();
                // Content that mentions "image" anywhere, in any case, is zoomed as a page. Other
                // content, and the page before mInformation has loaded, changes font size by 1 per
                // tap.
                if (mInformation != null && mInformation.getContent().toLowerCase().contains("image")) {
                    if (getScreenSize() > 6) {
                        // no zooming of image content on large screens
                    } else {
                        wvDetailContent.zoomIn();
                    }

                } else {
                    // Each tap adds 1 to the default font size, for example 15 becomes 16; nothing
                    // here sets an upper limit.
                    zoomInSettings.setDefaultFontSize(zoomInSettings.getDefaultFontSize() + 1);
                }
                break;
            case R.id.action_zoomOut:
                WebSettings zoomOutSettings = wvDetailContent.getSettings();
                if (mInformation != null && mInformation.getContent().toLowerCase().contains("image")) {
                    if (getScreenSize() > 6) {
                        // no zooming of image content on large screens
                    } else {
                        wvDetailContent.zoomOut();

                    }
                } else {
                    // Each tap subtracts 1 from the default font size; nothing here sets a lower
                    // limit.
                    zoomOutSettings.setDefaultFontSize(zoomOutSettings.getDefaultFontSize() - 1);
                }
                break;
            default:
                isItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isItemSelected;
    }

    @OnClick(R.id.ll_share)
    public void shareAction(View view) {
        sendViaShareIntent(mInformation.getUrl());
    }

    @OnClick(R.id.rl_info_like)
    public void likeAction(View view) {
        isLikeInfo(mInformation);
    }

    @OnClick(R.id.rl_commentSaveInfo)
    public void commentAction(View view) {
        // If infoId is not a decimal integer, for example the empty default, parseInt throws
        // NumberFormatException.
        startActivity(CommentActivity.newIntent(Integer.parseInt(infoId),getString(R.string.lbl_type_news)));
    }

    @OnClick(R.id.iv_shareOnFb)
    public void shareActionToFacebook(ImageView view) {
        Log.d("PissayaInfoApp", "share information to facebook");
        // The dialog is created every time, but it is shown only when link sharing is available
        // and the item has loaded.
        ShareDialog shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class) && mInformation != null) {

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle(mInformation.getTitle())
                    .setImageUrl(Uri.parse(mInformation.getImage()))
                    .setContentDescription(mInformation.getContent())
                    .setContentUrl(Uri.parse(mInformation.getUrl()))
                    .build();

            shareDialog.show(content);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SearchInfomationDataLoadedEvent event) {
        // Reverses what detailInfo hid, making the content, Facebook share icon and
        // like/save/share row visible once data arrives.
        if(event!=null) {
            llView.setVisibility(View.VISIBLE);
            mInformation = event.getNewVO();
            bindData(mInformation);
            ivShareOnFb.setVisibility(View.VISIBLE);
            viewLikeSaveShare.setVisibility(View.VISIBLE);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // A failure only shows the event's message; the views hidden by detailInfo remain hidden.
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }
    private void bindData(final NewVO mInformation) {
        tvDetailTitle.setText(mInformation.getTitle());
        // Wraps the content in a minimal HTML page whose @font-face loads Zawgyi.ttf from the
        // app's assets, so the body text renders in that font. The content is inserted without
        // escaping.
        String data = "<!DOCTYPE html> <head>\n" +
                "<style type=\"text/css\">\n" +
                "@font-face {\n" +
                "    font-family: Zawgyi;\n" +
                "    src: url(\"file:///android_asset/fonts/Zawgyi.ttf\")\n" +
                "}\n" +
                "body {\n" +
                "    font-family: Zawgyi;\n" +
                "    font-size: medium;\n" +
                "    text-align: justify;\n" +
                "}\n" +
                "</style>\n" +
                "</head><body>" + mInformation.getContent() + "</body></html>";

        wvDetailContent.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = wvDetailContent.getSettings();
        // Loads the page from a string with UTF-8 encoding and a null base URL.
        wvDetailContent.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        // Content mentioning "image" in any case gets a default font size of 70 and an initial
        // scale from getScale; other content uses size 15. This choice matches the one made by the
        // zoom menu items.
        if (mInformation.getContent().toLowerCase().contains("image")) {
            settings.setDefaultFontSize(70);
            wvDetailContent.setInitialScale(getScale());
            if (getScreenSize() > 6) {
                // If the event arrives before the options menu exists, this step is skipped and
                // the zoom items stay visible.
                if (menu != null) {
                    menu.findItem(R.id.action_zoomOut).setVisible(false);
                    menu.findItem(R.id.action_zoomIn).setVisible(false);
                }
            }
        } else {
            settings.setDefaultFontSize(15);
        }

        tvDetailDate.setText(mInformation.getDate());
        // Loads the item's picture center-cropped as a bitmap; setCircular(false) wraps it in a
        // rounded drawable without a circular mask.
        Glide.with(PissayaInfoApp.getContext()).
                load(mInformation.getImage()).
                asBitmap().centerCrop().into(new BitmapImageViewTarget(ivDetailPhoto) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ivDetailPhoto.getResources(), resource);
                circularBitmapDrawable.setCircular(false);
                ivDetailPhoto.setImageDrawable(circularBitmapDrawable);
            }
        });
        checkIsLikeVisible(mInformation);

    }

    /**
     * Returns a percentage scale of screen width over 2140, truncated. For example, a width of
     * 1080 px gives 1080 / 2140 × 100 = 50.46, which becomes 50. Display.getWidth reports pixels.
     */
    private int getScale() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(2140);
        val = val * 100d;
        return val.intValue();

    }

    /**
     * Sets the state before data loads: the share, like/save row, read-more, date icon and save
     * controls are hidden, while the comment icon and text remain visible.
     */
    private void detailInfo() {
        ivShareOnFb.setVisibility(View.INVISIBLE);
        viewLikeSaveShare.setVisibility(View.GONE);
        tvReadMore.setVisibility(View.INVISIBLE);
        ivDate.setVisibility(View.INVISIBLE);
        ivComment.setVisibility(View.VISIBLE);
        tvComment.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);

    }
    /**
     * Requires a logged-in user and a network connection, and shows a toast otherwise. It flips
     * the like between 0 and 1, changes the count by one (a liked count of 3 becomes 2 on unlike),
     * saves locally with updateLikeInformation, refreshes the views, then sends the new state to
     * DataModel.
     */
    private void isLikeInfo(NewVO mInformation) {
        PreferenceUtils preference = new PreferenceUtils(this);
        if (!preference.isLoggedIn()) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.alert_message), Toast.LENGTH_SHORT).show();
        } else {
            if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
            } else {
                // Only 0 counts as not liked here; any other value is treated as liked and becomes
                // 0.
                if (mInformation.getIsLike() == 0) {
                    ivLike.setImageResource(R.drawable.ic_vector_like_blue);
                    tvLike.setTextColor(ContextCompat.getColor(this, R.color.accent_like));
                    mInformation.setIsLike(1);
                    mInformation.setCountno(mInformation.getLikeCountNo() + 1);
                } else {
                    ivLike.setImageResource(R.drawable.ic_vector_like);
                    tvLike.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
                    mInformation.setIsLike(0);
                    mInformation.setCountno(mInformation.getLikeCountNo() - 1);
                }
                mInformation.updateLikeInformation();
                checkIsLikeVisible(mInformation);
                // The user id is sent as a string and infoId is passed exactly as it came from the
                // intent.
                DataModel.getObjInstance().loadInformationLike(Integer.toString(preference.getUserId()), infoId, mInformation.getIsLike());
            }
        }

    }
    // For like check method
    private void checkIsLikeVisible(NewVO newVO) {
        // Only a value of exactly 1 shows the liked icon and colour.
        if (newVO.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.accent_like));
        } else {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.secondary_text));
        }
        // A zero count hides both the number and its icon; otherwise the text reads, for example,
        // "3 like", with no plural form.
        if (newVO.getLikeCountNo() == 0) {
            tvLikeNo.setVisibility(View.INVISIBLE);
            ivLikeCount.setVisibility(View.INVISIBLE);
        } else {
            tvLikeNo.setVisibility(View.VISIBLE);
            ivLikeCount.setVisibility(View.VISIBLE);
            tvLikeNo.setText(Integer.toString(newVO.getLikeCountNo()) + " like");
        }

    }

    /**
     * Toggles isSave between 0 and 1, with any non-zero value becoming 0. It swaps the bookmark
     * icon to match and then saves the change with updateSaveInformation.
     */
    private void isSaveInfo(NewVO mInformation, MenuItem menuItem) {
        if (mInformation.getIsSave() == 0) {
            menuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_bookmark_white_24dp));
            mInformation.setIsSave(1);
        } else {
            menuItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_vector_bookmark_white_24dp));
            mInformation.setIsSave(0);
        }
        mInformation.updateSaveInformation();
    }
}
