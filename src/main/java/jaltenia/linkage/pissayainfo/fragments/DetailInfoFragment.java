/*
 * Shows one news item in detail. onCreateView loads the item by its id through
 * NewVO.getInformationDetail and binds the title, date, photo, an HTML body in a WebView and a
 * related-items list read from a cursor. It then sets which controls are visible, based on
 * isSaveType. Click handlers toggle the like and save flags on the shared mInformation object and
 * persist them through NewVO update methods; like changes are also passed to DataModel. EventBus
 * messages appear as toasts only while the fragment is registered, between onStart and onStop.
 * Menu and click handlers rely on mInformation, which bindData assigns during onCreateView.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.ZoomImageActivity;
import jaltenia.linkage.pissayainfo.adapter.RelatedInfoAdapter;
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

/**
 * newInstance writes the arguments into a Bundle and onCreate reads them back, so the key
 * constants below must match on both sides.
 */
public class DetailInfoFragment extends BaseFragment {
    private static final String CATEGORYID = "categoryId";
    private static final String NEWTYPE = "newType";
    private static final String IS_SAVE_NEW = "isSaveNew";
    private static final String IS_SAVE_TYPE ="isSaveType";
    private static final String BOOKMARK="bookmark";
    private String infoId;
    private String categoryId;
    private String newType;
    private boolean isSaveType;
    /**
     * Save state used by the options menu. It starts from the arguments, isSaveInfo flips it, and
     * onPrepareOptionsMenu resets it to 0 after showing the filled icon.
     */
    private int isSave = 0;
    private int bookmark;

    @BindView(R.id.rv_related_list)
    RecyclerView rvRelatedList;

    @BindView(R.id.iv_information_photo)
    ImageView ivDetailPhoto;

    @BindView(R.id.tv_detail_date)
    TextView tvDetailDate;

    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.wv_detail_description)
    WebView wvDetailContent;
    @BindView(R.id.iv_date_image)
    ImageView ivDate;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_readMore)
    TextView tvReadMore;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeNo;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.rl_commentSaveInfo)
    RelativeLayout rlCommentSaveInfo;
    @BindView(R.id.iv_book_mark)
    ImageView ivBookMark;
    @BindView(R.id.ll_likeSaveShare)
    View viewLikeSaveShare;
    @BindView(R.id.rv_groupCommentCount)
    RelativeLayout rvGroupCommentCount;
    /**
     * Item on screen. bindData assigns it, and the like and save toggles change it in place, so
     * every handler sees the current flags and counts.
     */
    private NewVO mInformation;
    /**
     * Root view, kept so checkIsLikeVisible can find the like-count group, which has no bound
     * field.
     */
    View view;

    /**
     * The id goes under the literal key "id", not a constant, so onCreate must read that same
     * literal. isSaveType is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static DetailInfoFragment newInstance(String informationId, String categoryId,String newType,int isSaveNew,Boolean isSaveType) {

        DetailInfoFragment detailInfoFragment = new DetailInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", informationId);
        args.putString(CATEGORYID, categoryId);
        args.putString(NEWTYPE, newType);
        args.putInt(IS_SAVE_NEW, isSaveNew);
        args.putBoolean(IS_SAVE_TYPE, isSaveType);
        detailInfoFragment.setArguments(args);
        return detailInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host activity to rebuild its options menu, which runs onCreateOptionsMenu and
        // onPrepareOptionsMenu again.
        getActivity().invalidateOptionsMenu();

        setHasOptionsMenu(true);
        // getArguments() is non-null only when the fragment comes from newInstance or otherwise
        // has arguments set.
        infoId = getArguments().getString("id");
        categoryId = getArguments().getString(CATEGORYID);
        newType = getArguments().getString(NEWTYPE);
        isSaveType = getArguments().getBoolean(IS_SAVE_TYPE);
        isSave = getArguments().getInt(IS_SAVE_NEW)  ;
        bookmark = getArguments().getInt(BOOKMARK);

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus.register throws if the subscriber is already registered, so the check lets
        // onStart run again safely.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        // Once unregistered, events posted while the fragment is stopped never reach the toast
        // handlers below.
        eventBus.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        view = inflater.inflate(R.layout.fragment_detial_info, container, false);
        // Binding must happen before bindData, which writes straight into the bound views.
        ButterKnife.bind(this, view);

        // Looked up by the id string. bindData dereferences the result without a null check, so
        // the id must match a stored item.
        NewVO newsVO = NewVO.getInformationDetail(infoId);
        bindData(newsVO);

        rvRelatedList.setLayoutManager(new LinearLayoutManager(PissayaInfoApp.getContext()));
        rvRelatedList.setHasFixedSize(true);
        rvRelatedList.setNestedScrollingEnabled(false);
        // These calls run after bindData, so they set the final visibility of the action row, the
        // related section and the comment and save controls.
        detailInfo();
        checkTypeToVisibleItem();
        //set icon for book mark whent is open into the Activity
        if (mInformation.getIsSave() == 0) {
            ivBookMark.setImageResource(R.drawable.ic_vector_save);
        } else {
            ivBookMark.setImageResource(R.drawable.ic_vector_save_blue);
        }
        return view;
    }

    @OnClick(R.id.rv_like)
    public void likeAction(View view) {
        // isLikeInfo checks login and connectivity before it changes anything.
        isLikeInfo(mInformation);
    }

    @OnClick(R.id.rv_comment)
    public void commentAction(View view) {
        PreferenceUtils preferenceUtils = new PreferenceUtils(getActivity());
        // infoId must be a numeric string, otherwise parseInt throws NumberFormatException.
        Intent intent = CommentActivity.newIntent(Integer.parseInt(infoId), "news");
        startActivity(intent);
    }

    @OnClick(R.id.rv_shared)
    public void shareAction(View view) {
        sendViaShareIntent(mInformation.getUrl());

        GAUtils.getInstance().sendEventHit("News Detail","Share Post","Information URL" + mInformation.getUrl());
    }

    @OnClick(R.id.iv_likeShare)
    public void shareActionToFacebook(ImageView imageView) {

        Log.d("PissayaInfoApp", "share information to facebook");

        ShareDialog shareDialog = new ShareDialog(this);

        // If the link-share dialog cannot be shown, the tap does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            if (mInformation != null) {
                // Title, image, description and URL all come from the current item; the image and
                // URL strings are converted with Uri.parse.
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(mInformation.getTitle())
                        .setImageUrl(Uri.parse(mInformation.getImage()))
                        .setContentDescription(mInformation.getContent())
                        .setContentUrl(Uri.parse(mInformation.getUrl()))
                        .build();
                shareDialog.show(linkContent);
            }

        }
    }

    @OnClick(R.id.rl_bookMark)
    public void saveIntoBookMark(ImageView imageView) {

        // The tapped ImageView is passed in so isSaveInfo can swap its icon directly.
        isSaveInfo(mInformation, imageView);
    }

    @OnClick(R.id.iv_information_photo)
    public void onTapShowImage(View view) {
        Intent zoomImageIntent = ZoomImageActivity.newIntent(mInformation.getImage());
        startActivity(zoomImageIntent);
    }
    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Detail Info Activity");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This fragment always hides the bookmark item from the shared menu; the zoom items stay
        // unless the check below removes them.
        inflater.inflate(R.menu.bookmark_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_bookmark);
        menuItem.setVisible(false);

        // Content that contains "image" (ignoring case) counts as image content. When
        // getScreenSize exceeds 6.0, the zoom items are hidden. onOptionsItemSelected skips
        // zooming in that same case.
        if (mInformation.getContent().toLowerCase().contains("image")) {
            if (getScreenSize() > 6.0 && menu != null ){
                menu.findItem(R.id.action_zoomOut).setVisible(false);
                menu.findItem(R.id.action_zoomIn).setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation closes the host activity.
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.action_zoomIn:
                // Image content zooms the WebView itself, but only while getScreenSize is at most
                // 6.0. Text content raises the default font size by 1 per tap, for example from 16
                // to 17.
                WebSettings webSettings = wvDetailContent.getSettings();
                if (mInformation.getContent().toLowerCase().contains("image")) {
                    if (!(getScreenSize() > 6.0)) {
                        wvDetailContent.zoomIn();
                    }

                } else {
                    webSettings.setDefaultFontSize(webSettings.getDefaultFontSize() + 1);

                }
                break;
            case R.id.action_zoomOut:
                WebSettings zoomOutSettings = wvDetailContent.getSettings();
                if (mInformation.getContent().toLowerCase().contains("image")) {
                    if (!(getScreenSize() > 6.0)) {
                        wvDetailContent.zoomOut();
                    }

                } else {
                    // Zoom-out mirrors zoom-in: text content loses 1 font size per tap, for
                    // example from 16 to 15.
                    zoomOutSettings.setDefaultFontSize(zoomOutSettings.getDefaultFontSize() - 1);

                }
                break;


            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items return true so the activity does not process them again.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // isSave is used once. After the filled icon is shown it resets to 0, so the next prepare
        // shows the outline icon unless isSaveInfo sets it to 1 again.
        if (isSave == 0) {
            menu.findItem(R.id.action_bookmark).setIcon(R.drawable.ic_vector_bookmark_white_24dp);
        } else {
            menu.findItem(R.id.action_bookmark).setIcon(R.drawable.ic_bookmark_white_24dp);
            isSave = 0;
        }
    }

    /**
     * Stores the item in mInformation, then fills every part of the detail screen from it,
     * including the related list read from the database cursor.
     */
    private void bindData(NewVO newsVO) {
        mInformation = newsVO;
        tvDetailTitle.setText(mInformation.getTitle());
        Log.e("FFF","Comment Count"+mInformation.getCommentCountNo());
        // Wraps the stored HTML fragment in a page whose style loads Zawgyi.ttf from the app's
        // asset fonts and applies it to the body.
        String head = "<!DOCTYPE html> <head>\n" +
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
                "</head><body>";
        String mHtml = head + mInformation.getContent() + "</body></html>";
        // At 0 the whole comment-count group is hidden. Otherwise the count is shown followed by
        // the localized label; for example, 3 becomes "3" plus that label.
        if (mInformation.getCommentCountNo() > 0) {
            rvGroupCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(Integer.toString(mInformation.getCommentCountNo()) + getString(R.string.lbl_text_comment));
        } else {
            rvGroupCommentCount.setVisibility(View.GONE);
        }

        wvDetailContent.getSettings().setJavaScriptEnabled(true);
        // For image content, KitKat and later use TEXT_AUTOSIZING, and older versions use
        // SINGLE_COLUMN with font size 70. The initial scale then comes from display width through
        // getScale. Text content uses the matching layout algorithm and an initial scale of 1.
        if (mInformation.getContent().toLowerCase().contains("image")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                wvDetailContent.getSettings().setDefaultFontSize(70);
            }
            wvDetailContent.setInitialScale(getScale());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                wvDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            wvDetailContent.setInitialScale(1);

        }
        // Overview mode with a wide viewport makes the WebView zoom out so the page's content
        // width fits the screen.
        wvDetailContent.getSettings().setLoadWithOverviewMode(true);
        wvDetailContent.getSettings().setUseWideViewPort(true);
        // The page is loaded from the in-memory string as UTF-8 HTML, with no base URL.
        wvDetailContent.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
        tvDetailDate.setText(mInformation.getDate());
        // Glide decodes the image as a Bitmap. setResource wraps it in a RoundedBitmapDrawable
        // with circular turned off before showing it.
        Glide.with(PissayaInfoApp.getContext()).load(mInformation.getImage()).asBitmap().into(new BitmapImageViewTarget(ivDetailPhoto) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(ivDetailPhoto.getResources(), resource);
                circularBitmapDrawable.setCircular(false);
                ivDetailPhoto.setImageDrawable(circularBitmapDrawable);
            }
        });
        checkIsLikeVisible(mInformation);


        //Related Information List for relative newsId with related News Title
        List<NewVO> mInformationRelatedList = new ArrayList<>();
        // Queried by category and current id. A null or empty cursor leaves the related list
        // empty, so nothing below is shown.
        Cursor newCursor = NewVO.getRelativeNews(categoryId,infoId);

        if (newCursor != null && newCursor.getCount() > 0) {
            // moveToFirst comes before the do-while so the first row is parsed before moveToNext
            // advances; the count check guarantees at least one row.
            newCursor.moveToFirst();
            do {
                NewVO item = NewVO.parseFromCursor(newCursor);
                mInformationRelatedList.add(item);
            } while (newCursor.moveToNext());

        }
        // The cursor is closed whenever it exists, including when it had no rows.
        if (newCursor != null) {
            newCursor.close();
        }
        // The adapter is set only when there is at least one related item, and the header and list
        // become visible only outside saved mode.
        if(mInformationRelatedList.size() != 0){

            RelatedInfoAdapter relatedInfoAdapter = new RelatedInfoAdapter(mInformationRelatedList);
            rvRelatedList.setAdapter(relatedInfoAdapter);
            if (! isSaveType){
                tvRelated.setVisibility(View.VISIBLE);
                rvRelatedList.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the isLike flag (1 means liked) through the icon and text colour. It hides the
     * like-count group when the count is 0 and shows the number otherwise. It runs again after
     * each toggle so the count on screen follows the model.
     */
    private void checkIsLikeVisible(NewVO newVO) {
        if (newVO.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.accent_like));
        } else {

            GAUtils.getInstance().sendLikeAction("News Detail","Like Post","User Id" + newVO.getId() + ". Information URL" + newVO.getUrl());
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(PissayaInfoApp.getContext(), R.color.secondary_text));

        }

        if (newVO.getLikeCountNo() == 0) {
              // rv_groupLikeCount is looked up through the stored root view because it has no
              // bound field.
              view.findViewById(R.id.rv_groupLikeCount).setVisibility(View.GONE);
            tvLikeNo.setVisibility(View.GONE);
        } else {
              view.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeNo.setVisibility(View.VISIBLE);
            tvLikeNo.setText(Integer.toString(newVO.getLikeCountNo()));

        }
    }

    /**
     * Fixed layout for the detail screen. INVISIBLE keeps the space of the read-more text and date
     * icon, while GONE removes the save controls from the layout entirely.
     */
    private void detailInfo() {
        tvReadMore.setVisibility(View.INVISIBLE);
        ivDate.setVisibility(View.INVISIBLE);
        ivComment.setVisibility(View.VISIBLE);
        tvComment.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
    }

    /**
     * Saved mode hides the like, save and share row and the related section. Otherwise the row and
     * like label are shown, and bindData alone decides whether the related list appears.
     */
    private void checkTypeToVisibleItem() {
        if (isSaveType) {

            viewLikeSaveShare.setVisibility(View.GONE);
            tvLike.setVisibility(View.GONE);
            tvRelated.setVisibility(View.GONE);
            rvRelatedList.setVisibility(View.GONE);
        } else {
            viewLikeSaveShare.setVisibility(View.VISIBLE);
            tvLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the saved flag between 0 and 1 on the item and in isSave, swaps the icon, logs
     * analytics, then persists through updateSaveInformation. For example, getIsSave 0 gives a
     * blue icon, flag 1 and isSave 1. Unlike the like toggle, it checks neither login nor
     * connectivity.
     */
    private void isSaveInfo(NewVO mInformation, ImageView imageView) {

        if (mInformation.getIsSave() == 0) {
            imageView.setImageResource(R.drawable.ic_vector_save_blue);
            mInformation.setIsSave(1);
            isSave = 1;

        } else {
            imageView.setImageResource(R.drawable.ic_vector_save);
            mInformation.setIsSave(0);
            isSave = 0;

        }
        GAUtils.getInstance().sendSaveAction("News Detail","Save Post"," .Information Id" +  mInformation.getId());
        mInformation.updateSaveInformation();

    }

    private void isLikeInfo(NewVO mInformation) {
        final PreferenceUtils preference = new PreferenceUtils(getActivity());
        // The login check comes first, so a user who is logged out and offline sees only the login
        // message.
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(getActivity(), getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            SharedDialog.promptMsgWithTheme(getActivity(), getString(R.string.lbl_network_connection));
        } else {


            // Local state flips first: the flag toggles and the count moves by one, so an unliked
            // item with 4 likes becomes liked with 5. The item is then saved locally, redrawn, and
            // sent to DataModel with the user id, item id and new flag.
            if (mInformation.getIsLike() == 0) {
                ivLike.setImageResource(R.drawable.ic_vector_like_blue);
                tvLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.accent_like));
                mInformation.setIsLike(1);
                mInformation.setCountno(mInformation.getLikeCountNo() + 1);
            } else {
                ivLike.setImageResource(R.drawable.ic_vector_like);

                tvLike.setTextColor(ContextCompat.getColor(getActivity(), R.color.secondary_text));
                mInformation.setIsLike(0);
                mInformation.setCountno(mInformation.getLikeCountNo() - 1);
            }

            mInformation.updateLikeInformation();
            checkIsLikeVisible(mInformation);
            DataModel.getObjInstance().loadInformationLike(Integer.toString(preference.getUserId()), infoId, mInformation.getIsLike());

        }

    }



    /**
     * Divides the display width in pixels by 2140, multiplies by 100 and truncates to an int. For
     * a width of 1080: 1080 / 2140 ≈ 0.5047, times 100 ≈ 50.47, so the result is 50.
     */
    private int getScale() {
        Display display = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(2140);
        val = val * 100d;
        return val.intValue();
    }
    /**
     * Both subscribers run on the main thread, where Toast can be shown, and receive events only
     * while registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SucessfullyEvent event) {
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }


    /**
     * Shows the message carried by the failure event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
