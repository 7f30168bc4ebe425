/*
 * Shows one news item opened from a notification. onCreate reads the item id from the "id" extra
 * and the user id from preferences, then asks DataModel to load the item. The loaded NewVO arrives
 * as an EventBus event, and bindData stores it and fills the title, the HTML body in a WebView,
 * the date, the photo and the like state. The menu actions and click handlers all work on that
 * stored item and do nothing until it exists. Like and bookmark flip flags on the item and call
 * its update methods, and a like is also sent through DataModel. Events are received only between
 * onStart and onStop.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationDetailInfoActivity extends BaseActivity {

  @BindView(R.id.wv_detail_description)
  WebView wvDetailContent;

  @BindView(R.id.tv_detail_title)
  TextView tvDetailTitle;
  @BindView(R.id.iv_information_photo)
  ImageView ivDetailPhoto;
  @BindView(R.id.tv_detail_date)
  TextView tvDetailDate;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  @BindView(R.id.iv_comment)
  ImageView ivComment;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_readMore)
  TextView tvReadMore;
  @BindView(R.id.iv_save)
  ImageView ivSave;
  @BindView(R.id.pb_load)
  ProgressBar pbLoad;

  @BindView(R.id.ll_viewNoti)
  View viewNoti;

  @BindView(R.id.iv_likeIcon)
  ImageView ivLike;

  @BindView(R.id.tv_like)
  TextView likeText;

  @BindView(R.id.rl_info_like)
  RelativeLayout relativeLayoutLike;

  @BindView(R.id.rl_commentSaveInfo)
  RelativeLayout rlCommentSaveInfo;
  @BindView(R.id.iv_date_image)
  ImageView ivDate;
  @BindView(R.id.tv_likeNo)
  TextView tvLikeNo;

  @BindView(R.id.rv_groupLikeCount)
  View viewGroupLikeCount;

  /**
   * Stays null until bindData runs. Every action handler returns early while it is null.
   */
  private NewVO newVO;

  @Override
  protected void onSendScreenHit() {
    GAUtils.getInstance().sendScreenHit("Notification Detail Info Activity");
  }

  @Override
  protected void onStart() {
    super.onStart();
    EventBus bus = EventBus.getDefault();
    if (!bus.isRegistered(this)) {
      bus.register(this);
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_detail_info);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    PreferenceUtils sessionPreference = new PreferenceUtils(this);
    // The session user id goes with the load request and with each like request.
    int userId = sessionPreference.getUserId();
    String newsId = getIntent().getStringExtra("id");

    // An empty id skips the load, so the screen keeps its unfilled layout.
    if (!newsId.equals("")) {
      if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
        Toast.makeText(PissayaInfoApp.getContext(), R.string.lbl_network_connection, Toast.LENGTH_SHORT)
            .show();
      } else {
        pbLoad.setVisibility(View.VISIBLE);
        // The load result comes back as a SucessfullyNotiInformationEvent or an
        // InformationFailedDataLoadedEvent.
        DataModel.getObjInstance().setNewNotiData(newsId, userId);
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.bookmark_menu, menu);
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case android.R.id.home:
        // Up opens HomeActivity instead of returning to the previous screen. It finishes this
        // activity first.
        Intent intent = new Intent(this, HomeActivity.class);
        finish();
        startActivity(intent);
        return true;
      case R.id.action_bookmark:
        // The bookmark and zoom actions use newVO, which is set only in bindData after the load
        // event. Until then they do nothing.
        if (newVO == null) {
          return true;
        }
        isSaveInfo(newVO, item);
        return true;
      case R.id.action_zoomIn:
        if (newVO == null) {
          return true;
        }
        WebSettings zoomInSettings = wvDetailContent.getSettings();
        // Content that contains "image" in any letter case is zoomed through the WebView scale.
        // When getScreenSize reports more than 6.0, the tap does nothing. Text content changes the
        // default font size instead.
        if (newVO.getContent().toLowerCase().contains("image")) {
          double size = getScreenSize();
          if (size > 6.0) {
            //If device screen more than 6 inch,not use zoomin.
          } else {
            wvDetailContent.zoomIn();
          }
        } else {
          // Each tap raises the font size by one. For example, 70, which bindData sets before
          // KitKat, becomes 71.
          int defaultSize = zoomInSettings.getDefaultFontSize();
          defaultSize++;
          zoomInSettings.setDefaultFontSize(defaultSize);
        }
        return true;
      case R.id.action_zoomOut:
        if (newVO == null) {
          return true;
        }
        WebSettings zoomOutSettings = wvDetailContent.getSettings();

        if (newVO.getContent().toLowerCase().contains("image")) {
          double size = getScreenSize();

          if (size > 6.0) {
            //If device screen more than 6 inch,not use zoomout.
          } else {
            wvDetailContent.zoomOut();
          }
        } else {
          // Each tap lowers the font size by one. Nothing in this method sets a lower bound.
          int defaultSize = zoomOutSettings.getDefaultFontSize();
          defaultSize--;
          zoomOutSettings.setDefaultFontSize(defaultSize);
        }
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.rv_likeAction)
  public void likeAction(View view) {
    if (newVO == null) {
      return;
    }
    isLikeInfo(newVO);
  }

  @OnClick(R.id.rv_shareAction)
  public void shareAction(View view) {
    if (newVO == null) {
      return;
    }
    // Sharing and its analytics hit happen only when the item has a non-empty URL.
    if (!newVO.getUrl().equals("")) {
      sendViaShareIntent(newVO.getUrl());
      GAUtils.getInstance()
          .sendEventHit("News Detail", "Share Post", "Information URL" + newVO.getUrl());
    }
  }

  @OnClick(R.id.rv_commentAction)
  public void commentAction(View view) {
    if (newVO == null) {
      return;
    }
    // The string id is parsed to an int because CommentActivity takes a numeric post id. The id
    // must therefore be numeric.
    startActivity(CommentActivity.newIntent(Integer.parseInt(newVO.getId()), "news"));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(
      DataEvents.SucessfullyNotiInformationEvent sucessfullyNotiInformationEvent) {
    // The progress bar is hidden and the content container is shown even when the event carries no
    // item. In that case nothing is bound.
    pbLoad.setVisibility(View.GONE);

    viewNoti.setVisibility(View.VISIBLE);
    if (sucessfullyNotiInformationEvent.getNewVO() != null) {
      Log.e("PissayaInfoApp", "content ===================== " + sucessfullyNotiInformationEvent.getNewVO()
          .getContent());
      bindData(sucessfullyNotiInformationEvent.getNewVO());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(
      DataEvents.InformationFailedDataLoadedEvent informationFailedDataLoadedEvent) {
    Toast.makeText(PissayaInfoApp.getContext(), informationFailedDataLoadedEvent.getMessage(),
        Toast.LENGTH_SHORT).show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(DataEvents.SucessfullyEvent sucessfullyEvent) {
    Toast.makeText(PissayaInfoApp.getContext(), sucessfullyEvent.getMessage(), Toast.LENGTH_SHORT)
        .show();
  }

  @OnClick(R.id.iv_share_fb)
  public void shareActionToFacebook(ImageView ivFb) {
    Log.d("PissayaInfoApp", "share information to facebook");
    if (newVO == null) {
      return;
    }
    ShareDialog shareDialog = new ShareDialog(this);

    // The dialog opens only when the Facebook SDK can show link content and the item's URL, title
    // and content are all non-null. The item's URL is also used as the image URL.
    if (ShareDialog.canShow(ShareLinkContent.class)) {
      if (newVO.getUrl() != null && newVO.getTitle() != null && newVO.getContent() != null) {
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentTitle(
            newVO.getTitle())
            .setImageUrl(Uri.parse(newVO.getUrl()))
            .setContentDescription(newVO.getContent())
            .build();
        shareDialog.show(shareLinkContent);
      }
    }
  }

  /* Private Methods */
  private void bindData(NewVO newVO) {
    // Storing the item here is what turns on the menu actions and the like, share and comment
    // handlers.
    this.newVO = newVO;
    ivComment.setVisibility(View.VISIBLE);
    tvComment.setVisibility(View.VISIBLE);

    // The inline save views stay hidden. Saving is done through the bookmark menu item.
    ivSave.setVisibility(View.GONE);
    tvSave.setVisibility(View.GONE);
    tvDetailTitle.setText(newVO.getTitle());

    // Wraps the item's HTML content in a page whose style declares the bundled Zawgyi font from
    // the app assets and applies it to the body text.
    String myZawgyiData = "<!DOCTYPE html> <head>\n" + "<style type=\"text/css\">\n"
        + "@font-face {\n"
        + "    font-family: Zawgyi;\n"
        + "    src: url(\"file:///android_asset/fonts/Zawgyi.ttf\")\n"
        + "}\n"
        + "body {\n"
        + "    font-family: Zawgyi;\n"
        + "    font-size: medium;\n"
        + "    text-align: justify;\n"
        + "}\n"
        + "</style>\n"
        + "</head><body>"
        + newVO.getContent()
        + "</body></html>";
    wvDetailContent.getSettings().setJavaScriptEnabled(true);

    // Both branches choose the same layout algorithm. They differ only in the initial scale: image
    // content uses getScale, and text starts at a scale of 1 percent.
    if (newVO.getContent().toLowerCase().contains("image")) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        wvDetailContent.getSettings()
            .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
      } else {
        // Before KitKat, a single-column layout with a default font size of 70 is used. The zoom
        // actions then step from that size.
        wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvDetailContent.getSettings().setDefaultFontSize(70);
      }
      wvDetailContent.setInitialScale(getScale());
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        wvDetailContent.getSettings()
            .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
      } else {
        wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvDetailContent.getSettings().setDefaultFontSize(70);
      }
      wvDetailContent.setInitialScale(1);
    }
    // Overview mode with a wide viewport lets the page lay out at its own width and start zoomed
    // out to fit the screen.
    wvDetailContent.getSettings().setLoadWithOverviewMode(true);
    wvDetailContent.getSettings().setUseWideViewPort(true);

    wvDetailContent.loadDataWithBaseURL(null, myZawgyiData, "text/html", "UTF-8", null);

    tvDetailDate.setText(newVO.getDate());
    tvComment.setText("Comment");
    Glide.with(getApplicationContext())
        .load(newVO.getImage())
        .placeholder(R.drawable.default_image_loading)
        .into(ivDetailPhoto);

    // Read-more is always hidden here, because the whole body is already in the WebView.
    tvReadMore.setVisibility(View.GONE);
    checkIsLikeVisible(newVO);
  }

  @SuppressWarnings("deprecation")
  private int getScale() {

    // The display width is read in pixels through the deprecated Display API.
    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

    int width = display.getWidth();

    // The scale is a percentage of width over 2140. For example, a width of 1080 gives 0.5047,
    // times 100 is 50.47, which truncates to 50.
    Double val = new Double(width) / new Double(2140);

    val = val * 100d;

    return val.intValue();
  }

  private void isLikeInfo(NewVO mInformation) {
    PreferenceUtils preference = new PreferenceUtils(this);
    // Liking requires a logged-in user and then a connection. If either is missing, a dialog is
    // shown and nothing changes.
    if (!preference.isLoggedIn()) {
      SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));
    } else if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
      SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
    } else {
      // Flips the like flag and adjusts the count. For example, isLike 0 with 4 likes becomes
      // isLike 1 with 5 likes, and isLike 1 with 5 likes goes back to 0 with 4.
      if (mInformation.getIsLike() == 0) {
        ivLike.setImageResource(R.drawable.ic_vector_like_blue);
        tvLikeNo.setTextColor(ContextCompat.getColor(this, R.color.accent_like));

        mInformation.setIsLike(1);
        mInformation.setCountno(mInformation.getLikeCountNo() + 1);
        GAUtils.getInstance().sendLikeAction("News Detail", "Like Post","User Id"+preference.getUserId()+". Information URL"+mInformation.getUrl());
      } else {
        ivLike.setImageResource(R.drawable.ic_vector_like);
        tvLikeNo.setTextColor(ContextCompat.getColor(this, R.color.secondary_text));
        mInformation.setIsLike(0);
        mInformation.setCountno(mInformation.getLikeCountNo() - 1);
      }

      // The item's update method runs first, then the views are redrawn from the new values. The
      // server call follows, carrying the new flag. Here newVO is the same object as mInformation,
      // because the call comes from likeAction.
      mInformation.updateLikeInformation();
      checkIsLikeVisible(mInformation);
      DataModel.getObjInstance()
          .loadInformationLike(Integer.toString(preference.getUserId()), newVO.getId(),
              mInformation.getIsLike());
    }
  }

  private void checkIsLikeVisible(NewVO newVO) {
    // The icon and count colour follow the like flag. A count of 0 hides the count group, and any
    // other count shows the number.
    if (newVO.getIsLike() == 1) {
      ivLike.setImageResource(R.drawable.ic_vector_like_blue);
      tvLikeNo.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.accent_like));
    } else {
      ivLike.setImageResource(R.drawable.ic_vector_like);
      tvLikeNo.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.secondary_text));
    }

    if (newVO.getLikeCountNo() == 0) {
      viewGroupLikeCount.setVisibility(View.INVISIBLE);
      tvLikeNo.setVisibility(View.INVISIBLE);
    } else {
      viewGroupLikeCount.setVisibility(View.VISIBLE);
      tvLikeNo.setVisibility(View.VISIBLE);
      tvLikeNo.setText(Integer.toString(newVO.getLikeCountNo()));
    }
  }

  private void isSaveInfo(NewVO mInformation, MenuItem menuItem) {
    // Flips the save flag and swaps the menu icon between two bookmark drawables, so the icon
    // reflects the new state.
    if (mInformation.getIsSave() == 0) {
      menuItem.setIcon(ContextCompat.getDrawable(NotificationDetailInfoActivity.this, R.drawable.ic_bookmark_white_24dp));
      mInformation.setIsSave(1);
    } else {
      menuItem.setIcon(ContextCompat.getDrawable(NotificationDetailInfoActivity.this, R.drawable.ic_vector_bookmark_white_24dp));
      mInformation.setIsSave(0);
    }

    // The analytics hit is sent on both saving and unsaving, and then the item's save update runs.
    GAUtils.getInstance().sendSaveAction("News Detail", "Save Post", " .Information Id"+mInformation.getId());
    mInformation.updateSaveInformation();
  }


}
