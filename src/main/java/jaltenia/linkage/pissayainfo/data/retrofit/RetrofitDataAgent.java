/*
 * Sends the app's network requests through one Retrofit-generated InformationApi and reports each
 * result as a notification rather than a return value. Each public method builds a Call, enqueues
 * it and returns at once. Later, the callback looks at the parsed body: a null body becomes an
 * error notice, several list calls branch on a numeric code inside the body, and the rest forward
 * the payload. Results reach either the DataModel, MemberModel, GroupModel or UserModel singletons
 * or the default EventBus as DataEvents or UserEvent objects, so a caller must listen on whichever
 * channel a given method uses. The infoApi built in the constructor is shared by every method
 * except loadAds, which builds its own.
 */
package jaltenia.linkage.pissayainfo.data.retrofit;

import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.data.responses.AdResponse;
import jaltenia.linkage.pissayainfo.data.responses.AddPostResponse;
import jaltenia.linkage.pissayainfo.data.responses.AnswereListResponse;
import jaltenia.linkage.pissayainfo.data.responses.AppVersion;
import jaltenia.linkage.pissayainfo.data.responses.CommentListResponse;
import jaltenia.linkage.pissayainfo.data.responses.CommentResponse;
import jaltenia.linkage.pissayainfo.data.responses.ContentPostDetailResponse;
import jaltenia.linkage.pissayainfo.data.responses.CreateGroupResponse;
import jaltenia.linkage.pissayainfo.data.responses.FacebookLoginResponse;
import jaltenia.linkage.pissayainfo.data.responses.GroupListResponse;
import jaltenia.linkage.pissayainfo.data.responses.InformationListResponse;
import jaltenia.linkage.pissayainfo.data.responses.LockMemberResponse;
import jaltenia.linkage.pissayainfo.data.responses.LoginResponse;
import jaltenia.linkage.pissayainfo.data.responses.MemberListResponse;
import jaltenia.linkage.pissayainfo.data.responses.MemberWhoLikeResponse;
import jaltenia.linkage.pissayainfo.data.responses.NewsNotiResponse;
import jaltenia.linkage.pissayainfo.data.responses.PostListResponse;
import jaltenia.linkage.pissayainfo.data.responses.PostNotiResponse;
import jaltenia.linkage.pissayainfo.data.responses.ProductPriceListResponse;
import jaltenia.linkage.pissayainfo.data.responses.ProfileChangeResponse;
import jaltenia.linkage.pissayainfo.data.responses.QuestionListResponse;
import jaltenia.linkage.pissayainfo.data.responses.RegisterResponse;
import jaltenia.linkage.pissayainfo.data.responses.RemoveComment;
import jaltenia.linkage.pissayainfo.data.responses.RemoveGroupResponse;
import jaltenia.linkage.pissayainfo.data.responses.RemovePostResponse;
import jaltenia.linkage.pissayainfo.data.responses.SearchInfoResponse;
import jaltenia.linkage.pissayainfo.data.responses.UpdateGroupCoverImageResponse;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CommonInstances;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements InformationDataAgent with asynchronous calls only. No method waits for its reply, so
 * code that runs right after a call cannot assume the data has arrived. On Android, Retrofit runs
 * enqueue callbacks on the main thread by default. That is where the DataModel notifications and
 * the EventBus posts in this class are made.
 */
public class RetrofitDataAgent implements InformationDataAgent {

    /**
     * Shared instance handed out by getObjInstance. It stays null until the first call to that
     * method. The constructor is public, so instances made directly with new are separate from
     * this one and each builds its own Retrofit.
     */
    private static RetrofitDataAgent objInstance;

    /**
     * System property that, when set, replaces both base URLs (the main and the ads host) with one
     * server, e.g. the stand-in backend on this machine. It must end in '/'.
     */
    public static final String BASE_URL_SETTING = "pissaya.server";

    /**
     * Proxy built once per instance in the constructor. The base URL is fixed at that moment, so
     * setting the server property afterwards changes nothing for this instance; only a new
     * instance or loadAds reads the property again.
     */
    private final InformationApi infoApi;

    /**
     * Reads the base URL property once, when the instance is built. Because getObjInstance builds
     * lazily, the property has to be set before the first getObjInstance call for the shared
     * instance to use it.
     */
    public RetrofitDataAgent() {
        // Create Okhttp Client to add time out
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        // Gson from CommonInstances converts every reply body, so field mapping for all the
        // response classes follows that shared Gson's settings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://info-portal.example/"))
                .addConverterFactory(GsonConverterFactory.create(CommonInstances.getGsonInstance()))
                .client(okHttpClient)
                .build();
        // Retrofit builds the interface implementation at runtime from its annotations. Every
        // request method below goes through this one object.
        infoApi = retrofit.create(InformationApi.class);

    }

    /**
     * Singleton Design Pattern
     *
     * @return RetrofitDataAgent object
     */
    public static RetrofitDataAgent getObjInstance() {
        // Check-then-create: the first caller builds the agent and every later caller gets that
        // same object back.
        if (objInstance == null) {
            objInstance = new RetrofitDataAgent();
        }
        return objInstance;
    }


    @Override
    public void loadHomeInformation(String loginUserId) {
        // Fetches the home feed for a user id given as a string, while the category loaders take
        // an int. The body's code is never checked here, so whatever list the reply holds goes
        // straight to notifyHomeInformation.
        Call<InformationListResponse> loadHomeInfoCall = infoApi.loadHomeInformation(loginUserId);
        loadHomeInfoCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                // Retrofit gives a null body() for any non-2xx status and keeps that content in
                // errorBody(). A reply of HTTP 500, for example, lands here and reports the fixed
                // connection message instead of the server's own text.
                InformationListResponse recentListPost = response.body();
                if(recentListPost == null) {
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    DataModel.getObjInstance().notifyHomeInformation(recentListPost.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                // Runs for network faults, timeouts and failures to parse the body.
                // Throwable.getMessage() can be null, and a null message is passed to the model
                // unchanged.
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadGeneralNewInformations(int category, int page, int loginUserId) {
        // Pattern shared by the category loaders below: category, page and loginUserId go to the
        // api unchanged, and the reply is routed three ways.
        Call<InformationListResponse> loadInformationCall = infoApi.loadGeneralNewInformation(category,page,loginUserId);
        loadInformationCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse newListResponse = response.body();
                if(newListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(newListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(newListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyGeneralNewInformationLoaded(newListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadAgricultureNewInformations(int category, int page, int loginUserId) {
        // Same three-way routing as the general loader, using the agriculture endpoint. Lists go
        // to notifyAgricultureNewInformationLoaded, which is a different notifier from the
        // notifyAgricultureInformationLoaded used by loadAgricultureTechInformations.
        Call<InformationListResponse> loadAgricultureCall = infoApi.loadAgricultureNewInformation(category,page,loginUserId);
        loadAgricultureCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse agricultureListResponse = response.body();
                if(agricultureListResponse == null) {
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");

                }
                else if(agricultureListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(agricultureListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyAgricultureNewInformationLoaded(agricultureListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadTradeNewInformations(int category, int page, int loginUserId) {
        // Trade category: null body or failure goes to the DataModel error notifier, code 305 goes
        // to EmptyPostEvent, and any other code sends the list to notifyTradeNewInformationLoaded.
        Call<InformationListResponse> loadTradeNewCall = infoApi.loadTradeNewInformation(category,page,loginUserId);
        loadTradeNewCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse tradeNewListResponse = response.body();
                if(tradeNewListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(tradeNewListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(tradeNewListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyTradeNewInformationLoaded(tradeNewListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadWeatherNewInformations(int category, int page, int loginUserId) {
        // Weather category with the same routing. Every reply that has a body and a code other
        // than 305 counts as a success, so other error codes in the body reach
        // notifyWeatherNewInformationLoaded as lists.
        Call<InformationListResponse> loadWeatherNewCall = infoApi.loadWeatherNewInformation(category,page,loginUserId);
        loadWeatherNewCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse weatherNewListResponse = response.body();
                if(weatherNewListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(weatherNewListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(weatherNewListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyWeatherNewInformationLoaded(weatherNewListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }


    @Override
    public void loadArticleInformations(int category, int page, int loginUserId) {
        // The api method is spelled loadArticlceInformation. Successful lists go to
        // notifyArticleInformationLoaded.
        Call<InformationListResponse> loadInformationCall = infoApi.loadArticlceInformation(category, page,loginUserId);
        loadInformationCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse informationListResponse = response.body();
                if(informationListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(informationListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(informationListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyArticleInformationLoaded(informationListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }


    @Override
    public void loadAgricultureTechInformations(int category, int page, int loginUserId) {
        // Agriculture technology articles. Successful lists go to
        // notifyAgricultureInformationLoaded, the notifier whose name lacks "New", unlike the one
        // loadAgricultureNewInformations uses.
        Call<InformationListResponse> loadAgricultureTechInformationCall = infoApi.loadAgricultureTechInformation(category, page, loginUserId);
        loadAgricultureTechInformationCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse agricultureListResponse = response.body();
                if (agricultureListResponse == null) {
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(agricultureListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(agricultureListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyAgricultureInformationLoaded(agricultureListResponse.getNewList());
                }
            }
            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadAgriucltureTechnologyProductInfo(int category, int page, int loginUserId) {
        // Product listings for agricultural technology, handed to
        // notifyAgricultureTechnologyProductInfomationLoaded. As in the other loaders, the 305
        // check sits between the null check and the success branch, so an empty reply never
        // reaches the model.
        Call<InformationListResponse> loadAgricultureTechProductCall = infoApi.loadAgricultureTechProductInformation(category, page, loginUserId);
        loadAgricultureTechProductCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse agricultureTechProductListResponse = response.body();
                if (agricultureTechProductListResponse == null) {
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if (agricultureTechProductListResponse.getCode() == 305) {
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(agricultureTechProductListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyAgricultureTechnologyProductInfomationLoaded(agricultureTechProductListResponse.getNewList());
                }
            }
            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadInterviewInformations(int category, int page, int loginUserId) {
        // Interview category: same three branches, with successful lists going to
        // notifyInterviewInformationLoaded.
        Call<InformationListResponse> loadInterviewInformationCall = infoApi.loadInterviewInformation(category,page,loginUserId);
        loadInterviewInformationCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {

                InformationListResponse interviewListResponse = response.body();
                if(interviewListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(interviewListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(interviewListResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyInterviewInformationLoaded(interviewListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadDetailInformations(String infoId,int userId) {
        // Loads one item by its string id for the given user. Success skips the DataModel and
        // posts SearchInfomationDataLoadedEvent carrying getNewVO(). A null body or a failure
        // still goes to DataModel's error notifier, so a screen waiting on this result has to
        // watch both channels.
        Call<SearchInfoResponse> loadDetailInformationCall = infoApi.loadDetailInformation(infoId,userId);
        loadDetailInformationCall.enqueue(new Callback<SearchInfoResponse>() {
            @Override
            public void onResponse(Call<SearchInfoResponse> call, Response<SearchInfoResponse> response) {

                SearchInfoResponse detailInformationResponse = response.body();
                if(detailInformationResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    // No code check here, so any parsed body produces the event, even one whose
                    // single item may be absent.
                    EventBus.getDefault().post(new DataEvents.SearchInfomationDataLoadedEvent(detailInformationResponse.getNewVO()));
                }
            }

            @Override
            public void onFailure(Call<SearchInfoResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadMember(int page) {
        // Member directory page. It reports to MemberModel rather than DataModel, on both the
        // success and the error path.
        Call<MemberListResponse> loadMemberCall = infoApi.loadMember(page);
        loadMemberCall.enqueue(new Callback<MemberListResponse>() {

            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {

                MemberListResponse memberListResponse = response.body();
                if (memberListResponse == null) {
                    MemberModel.getInstance().notifyErrorInLoadingMember("Error establishing a database connection");
                }
                else {
                    // Passes the body's count together with the page's list. The model gets both
                    // from this one call and does not ask for the count separately.
                    MemberModel.getInstance().notifyMemberList(memberListResponse.getMemberVOList(), memberListResponse.getCount());
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                MemberModel.getInstance().notifyErrorInLoadingMember(t.getMessage());
            }
        });

    }

    @Override
    public void onRegister(String userName, String phoneNo, String password,String devRegId) {
        // Sends the registration fields and the device registration id as given. Any parsed body
        // counts as success, because no code in the body is examined.
        Call<RegisterResponse> registerApiCall = infoApi.register(userName,phoneNo,password,devRegId);
        registerApiCall.enqueue(new Callback<RegisterResponse>() {

            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {

                RegisterResponse registerResponse = response.body();
                if(registerResponse == null){
                    // response.message() is the HTTP status line's reason text, such as "Not
                    // Found" for a 404. The failed-registration event carries that text instead of
                    // a server-written message.
                    UserEvent.FailedRegistrationEvent event = new UserEvent.FailedRegistrationEvent(response.message());
                    EventBus.getDefault().post(event);
                }
                else {

                    // The success event carries both the server's message and the user object from
                    // getLoginUser(). Subscribers read the new account from this event, and this
                    // class stores nothing.
                    UserEvent.SuccessRegistrationEvent event = new UserEvent.SuccessRegistrationEvent(registerResponse.getMessage(),registerResponse.getLoginUser());
                    EventBus.getDefault().post(event);

                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                UserEvent.FailedRegistrationEvent event = new UserEvent.FailedRegistrationEvent(t.getMessage());
                EventBus.getDefault().post(event);
            }

        });


    }

    @Override
    public void onLogin(String userName, String password, String devRegId) {
        // Login with credentials and the device registration id. It has three outcomes: a null
        // body, a 401 code inside the body, or success with the logged-in user.
        Call<LoginResponse> loginApiCall = infoApi.login(userName, password,devRegId);
        loginApiCall.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                LoginResponse loginResponse = response.body();
                if (loginResponse == null) {
                    UserEvent.FailedLoginEvent event = new UserEvent.FailedLoginEvent(response.message());
                    EventBus.getDefault().post(event);
                }
                else if (loginResponse.getCode() == 401) {
                    UserEvent.FailedLoginEvent event = new UserEvent.FailedLoginEvent(loginResponse.getMessage());
                    EventBus.getDefault().post(event);
                }
                else {
                    UserEvent.SuccessLoginEvent event = new UserEvent.SuccessLoginEvent(loginResponse.getMessage(), loginResponse.getLoginUser());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                UserEvent.FailedLoginEvent event = new UserEvent.FailedLoginEvent(t.getMessage());
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void loadGroupList(int userId) {
        // Group list for one user id. Both error paths call GroupModel.notifyGroupListFailed, and
        // success passes getGroupList() to notifyGroupList.
        Call<GroupListResponse> loadGroupListCall = infoApi.loadGroupList(userId);
        loadGroupListCall.enqueue(new Callback<GroupListResponse>() {
            @Override
            public void onResponse(Call<GroupListResponse> call, Response<GroupListResponse> response) {

                GroupListResponse groupListResponse = response.body();
                if(groupListResponse == null){
                    GroupModel.getObjInstance().notifyGroupListFailed("Error establishing a database connection");
                }
                else {
                    GroupModel.getObjInstance().notifyGroupList(groupListResponse.getGroupList());
                }
            }

            @Override
            public void onFailure(Call<GroupListResponse> call, Throwable t) {
                GroupModel.getObjInstance().notifyGroupListFailed(t.getMessage());
            }
        });
    }

    @Override
    public void loadWebTVInformation(int category, int page, int loginUserId) {
        // Web TV category with the same three-way routing as the other category loaders.
        // Successful lists go to notifyWebTVInformation.
        Call<InformationListResponse> loadWebtvCall = infoApi.loadWebTVInformation(category,page,loginUserId);
        loadWebtvCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse webTvResponse = response.body();
                if(webTvResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(webTvResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(webTvResponse.getMessage()));
                }
                else {
                    DataModel.getObjInstance().notifyWebTVInformation(webTvResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });

    }

    @Override
    public void loadSearchData(String searchData) {
        // Search sends only the query text, with no page or user id. Every parsed body goes to
        // notifySearchData without a code check, so an empty result arrives as a list, not as
        // EmptyPostEvent.
        Call<InformationListResponse > searchaApiCall = infoApi.loadSearch(searchData);
        searchaApiCall.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse searchListResponse = response.body();
                if (searchListResponse == null) {
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                } else {
                    DataModel.getObjInstance().notifySearchData(searchListResponse.getNewList());
                }
            }
            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });

    }

    @Override
    public void loadTodayProductPrice() {
        // Today's prices in one reply, split into four lists.
        Call<ProductPriceListResponse> loadTodayProductPriceCall = infoApi.loadTodayProductPrice();
        loadTodayProductPriceCall.enqueue(new Callback<ProductPriceListResponse>() {
            @Override
            public void onResponse(Call<ProductPriceListResponse> call, Response<ProductPriceListResponse> response) {
                ProductPriceListResponse productPriceListResponse = response.body();
                if(productPriceListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else{
                    // The lists go out in the order rice, bean, vegetable, onion.
                    // loadPreviousProductPrice uses the same order, so a change to the notifier
                    // signatures has to be mirrored in both calls.
                    DataModel.getObjInstance().notifyTodayProductPriceData(productPriceListResponse.getProductPriceRice(),productPriceListResponse.getProductPriceBean(),productPriceListResponse.getProductPriceVegetable(),productPriceListResponse.getProductPriceOnion());
                }
            }

            @Override
            public void onFailure(Call<ProductPriceListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadPreviousProductPrice() {
        // Previous prices, with the same null handling and four-list split as
        // loadTodayProductPrice. The result goes to notifyPreviousProductPriceData.
        Call<ProductPriceListResponse> loadPreviousProductPriceCall = infoApi.loadPreviousProductPrice();
        loadPreviousProductPriceCall.enqueue(new Callback<ProductPriceListResponse>() {
            @Override
            public void onResponse(Call<ProductPriceListResponse> call, Response<ProductPriceListResponse> response) {
                ProductPriceListResponse productPriceListResponse = response.body();
                if(productPriceListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    DataModel.getObjInstance().notifyPreviousProductPriceData(productPriceListResponse.getProductPriceRice(), productPriceListResponse.getProductPriceBean(), productPriceListResponse.getProductPriceVegetable(), productPriceListResponse.getProductPriceOnion());
                }
            }

            @Override
            public void onFailure(Call<ProductPriceListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadQuestion(int page) {
        // Question list for one page. getQuestionList() goes to notifyQuestionList with no code
        // check, and errors use the shared DataModel notifier.
        Call<QuestionListResponse> loadQuestionListCall = infoApi.loadQuestionInformation(page);
        loadQuestionListCall.enqueue(new Callback<QuestionListResponse>() {
            @Override
            public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {

                QuestionListResponse questionListResponse = response.body();
                if(questionListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    DataModel.getObjInstance().notifyQuestionList(questionListResponse.getQuestionList());
                }
            }

            @Override
            public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadPolNewInformation(int category, int page,int loginUserId) {
        // The category argument goes to the api unchanged, as in the other category loaders. Code
        // 305 becomes EmptyPostEvent, and other lists go to notifyPolInformation.
        Call<InformationListResponse> loadPolInformationCallApi = infoApi.loadPolNewInformation(category,page,loginUserId);
        loadPolInformationCallApi.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse polListResponse = response.body();
                if(polListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(polListResponse.getCode()==305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(polListResponse.getMessage()));
                }
                else{
                    DataModel.getObjInstance().notifyPolInformation(polListResponse.getNewList());
                }

            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadEntertainmentInformation(int category, int page,int loginUserId) {
        // Entertainment category: null body or failure goes to the DataModel error notifier, code
        // 305 goes to EmptyPostEvent, and any other code sends the list to
        // notifyEntertainmentInformation.
        Call<InformationListResponse> loadEntertainmentInformationCallApi = infoApi.loadEntertainmentNewInformation(category,page,loginUserId);
        loadEntertainmentInformationCallApi.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse entertainmentListResponse = response.body();
                if(entertainmentListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(entertainmentListResponse.getCode()==305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(entertainmentListResponse.getMessage()));
                }
                else{
                    DataModel.getObjInstance().notifyEntertainmentInformation(entertainmentListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadSportInformation(int category,int page,int loginUserId) {
        // Sport category with the same routing. Successful lists go to notifySportInformation.
        Call<InformationListResponse> loadSportInformationCallApi = infoApi.loadSportNewInformation(category,page,loginUserId);

        loadSportInformationCallApi.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse sportlistResponse = response.body();
                if(sportlistResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(sportlistResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(sportlistResponse.getMessage()));
                }
                else{
                    DataModel.getObjInstance().notifySportInformation(sportlistResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadHealthAndBeautyInformation(int category, int page,int loginUserId) {
        // Health and beauty category. Successful lists go to notifyHealthAndBeautyInformation.
        Call<InformationListResponse> loadHealthAndBeautyInformationCallApi = infoApi.loadHealthAndBeautyNewInformation(category,page,loginUserId);
        loadHealthAndBeautyInformationCallApi.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse healthAndBeautyListResponse = response.body();
                if(healthAndBeautyListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(healthAndBeautyListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(healthAndBeautyListResponse.getMessage()));
                }
                else{
                    DataModel.getObjInstance().notifyHealthAndBeautyInformation(healthAndBeautyListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadAstrologyInfomation(int category,int page,int loginUserId) {
        // Astrology category. Successful lists go to notifyAstrologyInformation, and errors use
        // the shared DataModel error notifier.
        Call<InformationListResponse> loadAstrologyInformationCallApi = infoApi.loadAstrologyNewInformation(category,page,loginUserId);
        loadAstrologyInformationCallApi.enqueue(new Callback<InformationListResponse>() {
            @Override
            public void onResponse(Call<InformationListResponse> call, Response<InformationListResponse> response) {
                InformationListResponse astrologyListResponse = response.body();
                if(astrologyListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else if(astrologyListResponse.getCode() == 305){
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(astrologyListResponse.getMessage()));
                }
                else{
                    DataModel.getObjInstance().notifyAstrologyInformation(astrologyListResponse.getNewList());
                }
            }

            @Override
            public void onFailure(Call<InformationListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }


     @Override
    public void loadNotiInformation(String newsId,int userId) {
        // Loads the news item named in a notification, by string id, for the user.
        Call<NewsNotiResponse> loadNotiInformationCallApi = infoApi.loadNotiInformation(newsId,userId);
        loadNotiInformationCallApi.enqueue(new Callback<NewsNotiResponse>() {
            @Override
            public void onResponse(Call<NewsNotiResponse> call, Response<NewsNotiResponse> response) {
                NewsNotiResponse newsNotiResponse = response.body();
                if(newsNotiResponse== null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    // Success is posted as an event carrying getNewInfo() and does not reach
                    // DataModel. Errors go to DataModel, as in the other detail loaders.
                    EventBus.getDefault().post(new DataEvents.SucessfullyNotiInformationEvent(newsNotiResponse.getNewInfo()));
                }
            }
            @Override
            public void onFailure(Call<NewsNotiResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });
    }

    @Override
    public void loadAnswerInformation(String questionId) {
        // Answers for one question id. The list from getAnswerList() goes to
        // notifyQuestionAnswerDetail.
        Call<AnswereListResponse> loadQuestionAnswerCall = infoApi.loadAnswerInformation(questionId);
        loadQuestionAnswerCall.enqueue(new Callback<AnswereListResponse>() {
            @Override
            public void onResponse(Call<AnswereListResponse> call, Response<AnswereListResponse> response) {
                AnswereListResponse answereListResponse = response.body();
                if (answereListResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else{
                    DataModel.getObjInstance().notifyQuestionAnswerDetail(answereListResponse.getAnswerList());
                }
            }
            @Override
            public void onFailure(Call<AnswereListResponse> call, Throwable t) {
                DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });

    }



    @Override
    public void loadInformationLike(String userId,String informationId,int isLikeStatus) {
        // Sends a like or unlike for an information item. The int isLikeStatus goes to the server
        // unchanged, and the user and item ids are strings here.
        Call<AddPostResponse> loadInforamtionlikeCall =infoApi.loadInformationLike(userId,informationId,isLikeStatus);

        loadInforamtionlikeCall.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                AddPostResponse likeResponse = response.body();
                if (likeResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else{
                    // Any parsed body is treated as success and its message goes to
                    // notifySucessfully. The status was already applied on the server, so this
                    // notice only reports the outcome.
                    DataModel.getObjInstance().notifySucessfully(likeResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
               DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
            }
        });

    }



    @Override
    public void addPostUploadTextAndImage(int postUserId,int postSenderId,String statusPost,String postContent,File file,String postType,String firebaseRegId) {


        // Each text field becomes its own text/plain multipart part. statusPost, postContent and
        // postType must be non-null, because RequestBody.create reads the string at once.
        RequestBody requestStatusPost = RequestBody.create(MediaType.parse("text/plain"),statusPost);
        RequestBody requestPostText = RequestBody.create(MediaType.parse("text/plain"),postContent);
        RequestBody requestPostType = RequestBody.create(MediaType.parse("text/plain"),postType);
        // A null registration id is sent as an empty part. This keeps the create call from failing
        // and means the part is always present.
        RequestBody requestPostRegId = RequestBody.create(MediaType.parse("text/plain"),firebaseRegId == null ? "" : firebaseRegId);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        // Debug log of the uploaded file's name, written before the request is queued.
        Log.d("PissayaInfoApp", "file name " + file.getName());
        // The user and sender ids go to the api as plain ints, while the other fields go as the
        // parts built above. The order of the arguments has to match the api method's parameters.
        Call<AddPostResponse> addPostCall = infoApi.addPostUploadTextAndImage(postUserId,postSenderId,requestStatusPost, requestPostText,filePart,requestPostType,requestPostRegId);
        addPostCall.enqueue(new Callback<AddPostResponse>() {

            @Override
            public void onResponse(final Call<AddPostResponse> call, final Response<AddPostResponse> response) {

                AddPostResponse addPostResponse = response.body();

                if(addPostResponse == null) {

                    // Upload errors reach subscribers as UserEvent.ErrorLoadedEvent. Nothing is
                    // sent to DataModel.
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    // The success event carries the server's message and getImageStatus(), so a
                    // subscriber can see the image outcome separately from the text.
                    EventBus.getDefault().post(new UserEvent.SucessfullPostLoadedEvent(addPostResponse.getMessage(),addPostResponse.getImageStatus()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void addPostUploadText(int postUserId, int postSenderId, String status, String postContent, String postType, String firebaseRegId) {
        // Text-only post with no multipart encoding. firebaseRegId is passed as given, without the
        // null-to-empty step the image variant applies.
        Call<AddPostResponse> addPostTextCall = infoApi.addPostUploadText(postUserId,postSenderId,status,postContent,postType,firebaseRegId);
        addPostTextCall.enqueue(new Callback<AddPostResponse>() {

            @Override
            public void onResponse(Call<AddPostResponse> call, final Response<AddPostResponse> response) {

                AddPostResponse addPostResponse = response.body();

                if(addPostResponse == null) {

                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    // Same success event as the image upload, so a subscriber handles both kinds
                    // of post in one place.
                    EventBus.getDefault().post(new UserEvent.SucessfullPostLoadedEvent(addPostResponse.getMessage(),addPostResponse.getImageStatus()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });

    }

    @Override
    public void loadPostDetail(final int page,final int memberId,final int loginUserId) {
                // Posts of one member for one page, as seen by the logged-in user. The final
                // modifiers on the parameters have no effect, since the callback does not capture
                // them.
                Call<PostListResponse> loadPostListCall = infoApi.loadPostDetail(page,memberId,loginUserId);
                loadPostListCall.enqueue(new Callback<PostListResponse>() {
                    @Override
                    public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {

                        PostListResponse postListResponse = response.body();
                        if(postListResponse == null){
                            DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                        }
                        else if(postListResponse.getCode() == 305){
                            // Code 305 posts the same EmptyPostEvent as the category loaders.
                            // Other replies send both the message and getmemberPostOfList() to
                            // notifyPostListSucessfully.
                            EventBus.getDefault().post(new DataEvents.EmptyPostEvent(postListResponse.getMessage()));
                        }
                        else {
                            DataModel.getObjInstance().notifyPostListSucessfully(postListResponse.getMessage(),postListResponse.getmemberPostOfList());
                        }
                    }

                    @Override
                    public void onFailure(Call<PostListResponse> call, Throwable t) {
                        DataModel.getObjInstance().notifyErrorInLoadingInformation(t.getMessage());
                    }
                });
    }




    @Override
    public void addMemberProfileEdit(int userId, String changeImageType,File file) {


        // The image type is sent as a text part next to the file. The branch below reads the type
        // echoed back in the reply, not this argument.
        RequestBody requestImageType = RequestBody.create(MediaType.parse("text/plain"),changeImageType);


        // Same "file" part scheme as the post upload. The file must exist and be non-null when
        // this method is called.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        Call<ProfileChangeResponse> loadMemberProfileEdit = infoApi.addPostMemberProfileEdit(userId,requestImageType,filePart);
        loadMemberProfileEdit.enqueue(new Callback<ProfileChangeResponse>() {
            @Override
            public void onResponse(Call<ProfileChangeResponse> call, Response<ProfileChangeResponse> response) {
                ProfileChangeResponse profileChangeResponse =response.body();
                if(profileChangeResponse == null){
                    // Errors for profile image changes go to MemberModel.notifyErrorLoadedEvent, a
                    // different sink from the UserEvent errors used by the other uploads.
                    MemberModel.getInstance().notifyErrorLoadedEvent("Error establishing a database connection");
                }
                else {
                    // The match is exact and case-sensitive. Only the reply value "coverimg" gives
                    // SuccessCoverChangeImageEvent, and every other value, including a different
                    // case, gives the profile-image event.
                    if(profileChangeResponse.getChangeImageType().equals("coverimg")){
                        EventBus.getDefault().post(new UserEvent.SuccessCoverChangeImageEvent(profileChangeResponse.getMessage(), profileChangeResponse.getImage()));
                    }else{
                        EventBus.getDefault().post(new UserEvent.SucessProfileChangeImageEvent(profileChangeResponse.getMessage(), profileChangeResponse.getImage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileChangeResponse> call, Throwable t) {
                MemberModel.getInstance().notifyErrorLoadedEvent(t.getMessage());
            }
        });
    }

    @Override
    public void createGroup(int userId,String groupName,String groupType,String groupStatus,File file) {

        // The cover file part is built before the text parts. Building order does not matter, but
        // the argument order to postCreateGroup does.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        // Group name, type and status each become a text/plain part and must be non-null.
        RequestBody requestGroupName = RequestBody.create(MediaType.parse("text/plain"),groupName);
        RequestBody requestGroupType = RequestBody.create(MediaType.parse("text/plain"),groupType);
        RequestBody requestGroupStatus = RequestBody.create(MediaType.parse("text/plain"),groupStatus);

        Call<CreateGroupResponse> loadCreateGroupCall = infoApi.postCreateGroup(userId,requestGroupName,requestGroupType,requestGroupStatus,filePart);
        loadCreateGroupCall.enqueue(new Callback<CreateGroupResponse>() {
            @Override
            public void onResponse(Call<CreateGroupResponse> call, Response<CreateGroupResponse> response) {

                CreateGroupResponse createGroupResponse = response.body();
                if(createGroupResponse == null) {

                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    // On success, the new group object from getGroup() goes to subscribers
                    // together with the message.
                    EventBus.getDefault().post(new UserEvent.SucessCreateGroupEvent(createGroupResponse.getMessage(),createGroupResponse.getGroup()));
                }
            }

            @Override
            public void onFailure(Call<CreateGroupResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    /**
     * page is forwarded as an int alongside userId. The whole list is posted as
     * AllPostDataLoadedEvent.
     */
    @Override
    public void loadAllPostList(int userId,int page) {
        // Feed for the user in pages. The 305 code here posts UserEvent.NoDataLoadedEvent, not the
        // DataEvents.EmptyPostEvent the other list loaders use, so an empty feed needs its own
        // subscriber.
        Call<PostListResponse> loadPostListResponseCall = infoApi.loadPostList(userId,page);
        loadPostListResponseCall.enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {

                PostListResponse postListResponse = response.body();
                if(postListResponse==null){
                    // The null-body and failure paths both post UserEvent.ErrorLoadedEvent.
                    // Nothing here reports to DataModel.
                    UserEvent.ErrorLoadedEvent event = new UserEvent.ErrorLoadedEvent("Error establishing a database connection");
                    EventBus.getDefault().post(event);
                }
                else if(postListResponse.getCode() == 305){
                    EventBus.getDefault().post(new UserEvent.NoDataLoadedEvent(postListResponse.getMessage()));
                }
                else {
                    UserEvent.AllPostDataLoadedEvent event = new UserEvent.AllPostDataLoadedEvent(postListResponse.getmemberPostOfList());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                UserEvent.ErrorLoadedEvent event = new UserEvent.ErrorLoadedEvent(t.getMessage());
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void loadCommentList(int postId,String commentType) {
        // Comments for one post, filtered by commentType.
        Call<CommentListResponse> loadCommentListCall = infoApi.loadCommentList(postId,commentType);
        loadCommentListCall.enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(Call<CommentListResponse> call, Response<CommentListResponse> response) {

                CommentListResponse commentListResponse = response.body();
                if(commentListResponse == null){
                    // Both error paths post DataEvents.InformationFailedDataLoadedEvent, which
                    // keeps comment errors apart from the UserEvent errors of the write calls.
                    EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent("Error establishing a database connection"));
                }
                else if(301 == commentListResponse.getCode()){
                    EventBus.getDefault().post(new DataEvents.CommentNoMessageLoadedEvent(commentListResponse.getMessage()));
                }
                else {
                    EventBus.getDefault().post(new DataEvents.CommentListLoadedEvent(commentListResponse.getCommentList()));
                }
            }

            @Override
            public void onFailure(Call<CommentListResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent(t.getMessage()));
            }
        });

    }

    @Override
    public void addPostComment(int userId,int postId,String comment,String commentType,String commentAuthor) {
        // Adds a comment with its type and author string. All fields are sent as given.
        Call<CommentResponse> callPostCommentApi = infoApi.addPostComment(userId,postId,comment,commentType,commentAuthor);
        callPostCommentApi.enqueue(new Callback<CommentResponse>() {
            @Override
            public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {

                CommentResponse commentResponse = response.body();
                if(commentResponse == null) {

                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    // The event carries the new comment id from the server, so the screen can show
                    // or later remove the comment without reloading the list.
                    EventBus.getDefault().post(new UserEvent.SucessCommentLoadedEvent(commentResponse.getMessage(),commentResponse.getCommentId()));
                }
            }

            @Override
            public void onFailure(Call<CommentResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void loadGroupDetailList(int page,int userId,int groupId) {
        // Arguments are passed in page, userId, groupId order, matching this method's own
        // parameters.
        Call<PostListResponse> callGroupDetailPostApi = infoApi.loadGroupDetailPostList(page,userId,groupId);
        callGroupDetailPostApi.enqueue(new Callback<PostListResponse>() {
            @Override
            public void onResponse(Call<PostListResponse> call, Response<PostListResponse> response) {

                PostListResponse postListResponse = response.body();
                if(postListResponse == null) {

                    EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent("Error establishing a database connection"));
                }
                else if(postListResponse.getCode() == 305){
                    // The same EmptyPostEvent type as the category loaders and the member post
                    // list, so an EmptyPostEvent subscriber also receives empty group pages.
                    EventBus.getDefault().post(new DataEvents.EmptyPostEvent(postListResponse.getMessage()));
                }
                else {
                    // Successful group pages go out as GroupPostListLoadedEvent. Errors use
                    // InformationFailedDataLoadedEvent rather than the DataModel notifier.
                    EventBus.getDefault().post(new DataEvents.GroupPostListLoadedEvent(postListResponse.getmemberPostOfList()));
                }
            }

            @Override
            public void onFailure(Call<PostListResponse> call, Throwable t) {
                EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void addPostQuestionOrAnswer(int userId,String questionId,String questionOrAnswerTitle,String type) {
        // Sends a question or an answer, depending on the type string, together with questionId
        // and the title text. All are sent unchanged.
        Call<AddPostResponse> callPostAnswerQuestionApi = infoApi.addPostAnswerQuestion(userId,questionId,questionOrAnswerTitle,type);
        callPostAnswerQuestionApi.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {

                AddPostResponse addPostResponse = response.body();
                if(addPostResponse == null) {

                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    EventBus.getDefault().post(new UserEvent.SucessAnswerQuestionLoadedEvent(addPostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void addPostGroupJoin(int userId,int groupId) {
        // Join request for one group. Any parsed body is reported as SucessGroupJoinLoadedEvent
        // with the server's message.
        Call<AddPostResponse> callGroupJoinApi = infoApi.addPostGroupJoin(userId,groupId);
        callGroupJoinApi.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {

                AddPostResponse addPostResponse = response.body();
                if(addPostResponse == null) {

                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    EventBus.getDefault().post(new UserEvent.SucessGroupJoinLoadedEvent(addPostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void addMemberStatusLike(int postId,int userId,int isLikeStatus) {
        // Like or unlike on a member's status. isLikeStatus is sent as an int, and the reply
        // message goes out as SuccessMemberStatusLikeLoadedEvent.
        Call<AddPostResponse> callMemberStatusLikeApi = infoApi.addPostMemberStatusLike(postId,userId,isLikeStatus);
        callMemberStatusLikeApi.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                AddPostResponse addPostResponse = response.body();
                if(addPostResponse == null) {
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    EventBus.getDefault().post(new UserEvent.SuccessMemberStatusLikeLoadedEvent(addPostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void addMemberGroupStatusLike(int postId,int userId, int isLikestatus) {
        // Group counterpart of addMemberStatusLike, with the same argument order. Only the
        // endpoint and the success event type differ.
        Call<AddPostResponse> callGroupMemberStausLikeApi = infoApi.addPostGroupMemberStatusLike(postId,userId,isLikestatus);
        callGroupMemberStausLikeApi.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                AddPostResponse addPostResponse = response.body();
                if(addPostResponse == null) {
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    EventBus.getDefault().post(new UserEvent.SucessGroupMemberStatusLikeLoadedEvent(addPostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });


    }




    @Override
    public void loadPostContentDetail(int postId, String postOfGroupOrMember, int userId) {
        // Detail of one post; postOfGroupOrMember is sent as given to choose the kind of post.
        Call<ContentPostDetailResponse> loadContentPostCallApi = infoApi.loadContentPostDetail(postId,postOfGroupOrMember,userId);

        loadContentPostCallApi.enqueue(new Callback<ContentPostDetailResponse>() {
            @Override
            public void onResponse(Call<ContentPostDetailResponse> call, Response<ContentPostDetailResponse> response) {
                ContentPostDetailResponse contentPostDetailResponse = response.body();
                // The null body goes to DataModel's error notifier, while onFailure below posts
                // UserEvent.ErrorLoadedEvent. A screen has to watch both to see every error.
                if(contentPostDetailResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                   EventBus.getDefault().post(new DataEvents.SucessfullyPostContentDetailLoaded(contentPostDetailResponse.getPostVO()));
                }
            }

            @Override
            public void onFailure(Call<ContentPostDetailResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }

    @Override
    public void loadMemberAddInGroup(int userId, int groupId, int memberId, boolean groupJoinStatus) {
        // groupJoinStatus is sent as a boolean with the admin, group and member ids. Success posts
        // SucessMemberAddInGroupLoadedEvent.
        Call<AddPostResponse> callMemberAddInGroupApi = infoApi.memberAddInGroup(userId,groupId,memberId,groupJoinStatus);
        callMemberAddInGroupApi.enqueue(new Callback<AddPostResponse>() {
            @Override
            public void onResponse(Call<AddPostResponse> call, Response<AddPostResponse> response) {
                AddPostResponse addPostResponse = response.body();
                if(addPostResponse == null) {
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else {
                    EventBus.getDefault().post(new UserEvent.SucessMemberAddInGroupLoadedEvent(addPostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<AddPostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });


    }

    @Override
    public void removePost(int userId, int postId) {

        // Removes a post from a member's own list. On success the server's message goes out as
        // SucessRemovePostInMemmberLoadedEvent.
        Call<RemovePostResponse> removePostCallApi = infoApi.removePostInMember(userId,postId);
        removePostCallApi.enqueue(new Callback<RemovePostResponse>() {
            @Override
            public void onResponse(Call<RemovePostResponse> call, Response<RemovePostResponse> response) {
                RemovePostResponse removePostResponse = response.body();
                if(removePostResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    EventBus.getDefault().post(new UserEvent.SucessRemovePostInMemmberLoadedEvent(removePostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<RemovePostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });

    }

    @Override
    public void removePostInGroup(int userId,int postId,int groupId) {
        // Group variant of removePost, which also needs groupId. It has its own success event
        // type.
        Call<RemovePostResponse> removePostInGroupCallApi = infoApi.removePostInGroup(userId,postId,groupId);
        removePostInGroupCallApi.enqueue(new Callback<RemovePostResponse>() {
            @Override
            public void onResponse(Call<RemovePostResponse> call, Response<RemovePostResponse> response) {
               RemovePostResponse removePostResponse = response.body();
                if(removePostResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    EventBus.getDefault().post(new UserEvent.SucessRemovePostInGroupLoadedEvent(removePostResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<RemovePostResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void leaveInGroup(int userId,int groupId) {
        // Leaves a group and reports SucessLeaveInGroupLoadedEvent or the shared ErrorLoadedEvent.
        Call<RemoveGroupResponse> removeGroupResponseCallApi = infoApi.leaveInGroup(userId,groupId);
        removeGroupResponseCallApi.enqueue(new Callback<RemoveGroupResponse>() {
            @Override
            public void onResponse(Call<RemoveGroupResponse> call, Response<RemoveGroupResponse> response) {
                RemoveGroupResponse removeGroupResponse = response.body();
                if(removeGroupResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    EventBus.getDefault().post(new UserEvent.SucessLeaveInGroupLoadedEvent(removeGroupResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<RemoveGroupResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));

            }
        });
    }


    @Override
    public void fbLogin(String accessToken,String devRegId) {
        // Sends the Facebook access token and device registration id. Errors go to
        // UserModel.notifyLoginFailed, not to an EventBus event.
        Call<FacebookLoginResponse> loadLoginCall = infoApi.fbLogin(accessToken,devRegId);
        loadLoginCall.enqueue(new Callback<FacebookLoginResponse>() {
            @Override
            public void onResponse(Call<FacebookLoginResponse> call, Response<FacebookLoginResponse> response) {
                FacebookLoginResponse facebookLoginResponse = response.body();
                if(facebookLoginResponse == null){
                    UserModel.getObjInstance().notifyLoginFailed("Error establishing a database connection");
                }
                else{

                    // Success is built from four separate fields of the reply (id, name, cover and
                    // profile image). This is unlike onLogin, which passes a single user object.
                    UserEvent.SuccessFBLoginEvent event = new UserEvent.SuccessFBLoginEvent(facebookLoginResponse.getUser_id(),
                            facebookLoginResponse.getUserName(),
                            facebookLoginResponse.getCoverImg(),
                            facebookLoginResponse.getProfileImg());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(Call<FacebookLoginResponse> call, Throwable t) {
                UserModel.getObjInstance().notifyLoginFailed(t.getMessage());
            }
        });

    }


    @Override
    public void loadGroupAddForMemberRequest(int groupId) {
        // Members for a group's add-member request. It reuses MemberListResponse but sends only
        // the list on, leaving out the count that loadMember passes.
        Call<MemberListResponse> groupAddForMemberRequestCallApi = infoApi.groupAddForMemberRequest(groupId);
        groupAddForMemberRequestCallApi.enqueue(new Callback<MemberListResponse>() {
            @Override
            public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                MemberListResponse memberListResponse = response.body();
                if(memberListResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    EventBus.getDefault().post(new UserEvent.SucessGroupAddForMemberRequestLoadedEvent(memberListResponse.getMemberVOList()));
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void loadMemberWhoLike(int postId,String type) {

        // Members who liked a post, with type choosing the kind of post. The event carries both
        // the message and getLikeMemberList().
        Call<MemberWhoLikeResponse> memberWhoLikeCallApi = infoApi.memberWhoLike(postId,type);
        memberWhoLikeCallApi.enqueue(new Callback<MemberWhoLikeResponse>() {
            @Override
            public void onResponse(Call<MemberWhoLikeResponse> call, Response<MemberWhoLikeResponse> response) {
                MemberWhoLikeResponse memberWhoLikeResponse = response.body();
                if(memberWhoLikeResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    EventBus.getDefault().post(new UserEvent.SucessMemberWhoLikeLoadedEvent(memberWhoLikeResponse.getMessage(),memberWhoLikeResponse.getLikeMemberList()));
                }

            }

            @Override
            public void onFailure(Call<MemberWhoLikeResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void loadNotiPostDetail(String postId) {
        // Post named in a notification, by string id. A null body goes to DataModel, a failure
        // goes to UserEvent.ErrorLoadedEvent, and success goes to SucessfullyNotiPostDetailEvent.
        Call<PostNotiResponse> loadNotiPostCallApi = infoApi.loadNotiPostDetail(postId);

        loadNotiPostCallApi.enqueue(new Callback<PostNotiResponse>() {
            @Override
            public void onResponse(Call<PostNotiResponse> call, Response<PostNotiResponse> response) {
                PostNotiResponse postNotiResponse = response.body();
                if(postNotiResponse == null){
                    DataModel.getObjInstance().notifyErrorInLoadingInformation("Error establishing a database connection");
                }
                else {
                    EventBus.getDefault().post(new DataEvents.SucessfullyNotiPostDetailEvent(postNotiResponse.getPostVO()));
                }
            }

            @Override
            public void onFailure(Call<PostNotiResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void groupCoverImageEdit(int groupId, int userId, File file) {

        // Only a file part and two int ids are sent, with no text parts. The file must be non-null
        // and readable until the upload runs.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));

        Call<UpdateGroupCoverImageResponse> groupCoverImageEditCallApi = infoApi.groupCoverImageEdit(groupId,userId,filePart);

        groupCoverImageEditCallApi.enqueue(new Callback<UpdateGroupCoverImageResponse>() {
            @Override
            public void onResponse(Call<UpdateGroupCoverImageResponse> call, Response<UpdateGroupCoverImageResponse> response) {

                UpdateGroupCoverImageResponse updateGroupCoverImageResponse = response.body();

                if(updateGroupCoverImageResponse == null){
                    EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent("Error establishing a database connection"));
                }
                else{
                    // The event carries the new cover image from getUpdateCoverImage(), so the
                    // screen can update without reloading the group.
                    EventBus.getDefault().post(new UserEvent.SucessEditGroupCoverImageLoadedEvent(updateGroupCoverImageResponse.getMessage(),updateGroupCoverImageResponse.getUpdateCoverImage()));
                }
            }

            @Override
            public void onFailure(Call<UpdateGroupCoverImageResponse> call, Throwable t) {
                EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(t.getMessage()));
            }
        });
    }


    @Override
    public void removeComment(int commentId, int userId,int postId,String type) {
        // Concatenating with an empty string turns each int into its decimal text, e.g. commentId
        // 42 becomes the part "42".
        RequestBody requestCommentId = RequestBody.create(MediaType.parse("text/plain"),""+commentId);
        RequestBody requestUserId = RequestBody.create(MediaType.parse("text/plain"),""+userId);
        RequestBody requestPostId = RequestBody.create(MediaType.parse("text/plain"),""+postId);
        RequestBody requestBodyType = RequestBody.create(MediaType.parse("text/plain"),type);
        // Arguments go to the api in post, user, comment, type order, the reverse of this method's
        // own parameter order. Keep them lined up if either signature changes.
        Call<RemoveComment> removeCommentCallApi = infoApi.removeComment(requestPostId,requestUserId,requestCommentId,requestBodyType);
        removeCommentCallApi.enqueue(new Callback<RemoveComment>() {
            @Override
            public void onResponse(Call<RemoveComment> call, Response<RemoveComment> response) {
                RemoveComment removeCommentResponse = response.body();
                // error responses carry no body
                if(removeCommentResponse == null){
                    // On a null body the method only logs and returns. No event is posted, so
                    // subscribers hear nothing about a failed removal.
                    Log.e("FFf","Comment Remove"+response.message());
                    return;
                }
                // Only a parsed body produces SuccessfullyRemoveComment. The log line after it is
                // diagnostic only.
                EventBus.getDefault().post(new UserEvent.SuccessfullyRemoveComment(removeCommentResponse.getMessage()));

                Log.e("FFf","Comment Remove OK "+removeCommentResponse.getMessage());
            }

            @Override
            public void onFailure(Call<RemoveComment> call, Throwable t) {
                // Failures are logged and nothing more. No error event reaches the screen.
                Log.e("FFf","Comment Remove"+t.getMessage());
            }
        });

    }


    @Override
    public void laodMemberlock(int memberId, int adminId) {
        // Locks a member on behalf of an admin id.
        Call<LockMemberResponse> lockMemberCallApi = infoApi.lockMember(memberId,adminId);
        lockMemberCallApi.enqueue(new Callback<LockMemberResponse>() {
            @Override
            public void onResponse(Call<LockMemberResponse> call, Response<LockMemberResponse> response) {
                LockMemberResponse lockMemberResponse =response.body();
                // Only a parsed body posts SucessfullyLockMemberEvent. A null body and a failure
                // both end silently.
                if(lockMemberResponse != null){
                    EventBus.getDefault().post(new DataEvents.SucessfullyLockMemberEvent(lockMemberResponse.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<LockMemberResponse> call, Throwable t) {

            }
        });

    }


    //checks the app version published on the server
    @Override
    public void checkVersion(final double version) {
        // No arguments are sent; the comparison with the installed version happens on the device.
        Call<AppVersion> appVersionCall = infoApi.loadAppVersion();
        appVersionCall.enqueue(new Callback<AppVersion>() {
            @Override
            public void onResponse(Call<AppVersion> call, Response<AppVersion> response) {
                // Only status 200 is accepted, so other 2xx statuses such as 204 are ignored.
                if(response.code() == 200){
                    // An event is posted only when the server's version is strictly greater. With
                    // 1.2 installed, a server value of 1.3 posts the event, while 1.2 or 1.1 posts
                    // nothing.
                    if(response.body().getAppVersion() > version){
                        EventBus.getDefault().post(new DataEvents.SuccessfullyVersionEvent(response.body()));

                    }
                }

            }

            @Override
            public void onFailure(Call<AppVersion> call, Throwable t) {
                // Failures are only logged, so a missing update notice cannot be told apart from
                // "already current".
                Log.e("FFFF","Version Error"+t.getMessage());

            }
        });

    }

    @Override
    public void loadAds() {
        // Builds a new Retrofit on each call, without the client from the constructor, so the
        // 30/30/60 second timeouts do not apply to ad loading. The same server property also
        // replaces this host.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "https://ads.info-portal.example/"))
                .addConverterFactory(GsonConverterFactory.create(CommonInstances.getGsonInstance()))
                .build();
        // This local proxy hides the infoApi field inside this method, so the ad call goes to the
        // ads host.
        InformationApi infoApi = retrofit.create(InformationApi.class);


        Call<AdResponse> adLoadCallApi =infoApi.loadAd();
        adLoadCallApi.enqueue(new Callback<AdResponse>() {
            @Override
            public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
                AdResponse adResponse = response.body();
                // Only a parsed body posts SucessfullyAdLoadedEvent with the popup image and the
                // ad list. A null body and a failure post nothing.
                if(adResponse != null){
                    EventBus.getDefault().post(new DataEvents.SucessfullyAdLoadedEvent(adResponse.getPopupImg(),adResponse.getAdList()));
                }
            }

            @Override
            public void onFailure(Call<AdResponse> call, Throwable t) {

            }
        });
    }

}
