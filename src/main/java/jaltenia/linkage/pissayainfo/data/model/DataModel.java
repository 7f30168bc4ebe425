/*
 * Passes data requests on to the shared RetrofitDataAgent and handles results given back through
 * its notify methods. Request methods pass their arguments straight through. The per-category page
 * loaders also prepend a fixed number that differs for each method. Notify methods for NewVO lists
 * save non-null lists with NewVO.saveInformations and post no event. Search, question, answer,
 * product price, post list, success and failure results are posted on the default EventBus. One
 * instance is created lazily by getObjInstance and kept in a static field.
 */
package jaltenia.linkage.pissayainfo.data.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.data.vos.ProductVO;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import org.greenrobot.eventbus.EventBus;

public class DataModel {

    /**
     * Created on the first getObjInstance call and returned to every later caller.
     */
    private static DataModel objInstance;

    /**
     * Fetched once when the DataModel is constructed; every request method below goes through this
     * agent.
     */
    private RetrofitDataAgent dataAgent = RetrofitDataAgent.getObjInstance();

    public static DataModel getObjInstance() {
        if (objInstance == null) {
            objInstance = new DataModel();
        }
        return objInstance;
    }

    /**
     * Despite the set prefix, this and the other set methods only forward a request to the agent
     * and store nothing here.
     */
    public void setHomeInformation(String loginUserId) {
        dataAgent.loadHomeInformation(loginUserId);
    }

    public void searchDetailInfo(String informationId, int userId) {
        dataAgent.loadDetailInformations(informationId, userId);
    }

    public void setGeneralNewInfo(int page,int loginUserId) {
        // The leading 1 is fixed for this method; the page and user id pass through unchanged. The
        // sibling loaders differ only in this fixed number and the agent method they call.
        dataAgent.loadGeneralNewInformations(1, page,loginUserId);
    }


    public void setAgricultureInfo(int page,int loginUserId) {
        dataAgent.loadAgricultureNewInformations(2, page,loginUserId);
    }

    public void setTradeInfo(int page,int loginUserId) {
        dataAgent.loadTradeNewInformations(3, page,loginUserId);
    }

    public void setWeatherInfo(int page,int loginUserId) {
        dataAgent.loadWeatherNewInformations(393, page,loginUserId);
    }

    public void setArticleInfo(int page,int loginUserId) {
        dataAgent.loadArticleInformations(198, page,loginUserId);
    }

    public void setAgricultureTechInfo(int page,int loginUserId) {
        dataAgent.loadAgricultureTechInformations(6, page,loginUserId);
    }

    public void setInterviewInfo(int page,int loginUserId) {
        dataAgent.loadInterviewInformations(230, page,loginUserId);
    }

    public void setWebTVInfo(int page,int loginUserId) {
        dataAgent.loadWebTVInformation(34, page,loginUserId);
    }

    /**
     * Only the query text is sent, with no page or user id.
     */
    public void setSearchInfo(String searchInformation) {
        dataAgent.loadSearchData(searchInformation);
    }

    public void setPolnewInfo(int page,int loginUserId) {
        dataAgent.loadPolNewInformation(399, page,loginUserId);
    }

    public void setEntertainmentInfo(int page,int loginUserId) {
        dataAgent.loadEntertainmentInformation(400, page,loginUserId);
    }

    public void setSportInfo(int page,int loginUserId) {
        dataAgent.loadSportInformation(401, page,loginUserId);
    }

    public void setHealthAndBeautyInfo(int page,int loginUserId) {
        dataAgent.loadHealthAndBeautyInformation(402, page,loginUserId);
    }

    public void setAstrologyInformation(int page,int loginUserId) {
        dataAgent.loadAstrologyInfomation(403, page,loginUserId);
    }

    public void setNewNotiData(String newsId, int userId) {
        dataAgent.loadNotiInformation(newsId, userId);
    }

    public void setAgricultureTechnologyProductInfo(int page,int loginUserId) {
        dataAgent.loadAgriucltureTechnologyProductInfo(405, page,loginUserId);
    }

    public void loadNotiPostDetail(String postId) {
        dataAgent.loadNotiPostDetail(postId);
    }

    public void loadQuestionInfo(int page) {
        dataAgent.loadQuestion(page);
    }

    public void loadTodayProductPrice() {
        dataAgent.loadTodayProductPrice();
    }
    public void loadPreviousProductPrice() {
        dataAgent.loadPreviousProductPrice();
    }

    public void loadQuestionAnswerDetail(String questionDetailId) {
        dataAgent.loadAnswerInformation(questionDetailId);
    }

    /**
     * isLikedStatus reaches the agent unchanged; no mapping of its values happens here.
     */
    public void loadInformationLike(String userId, String informationId, int isLikedStatus) {
        dataAgent.loadInformationLike(userId, informationId, isLikedStatus);
    }

    public void loadCommentList(int postId, String commentChannel){
        dataAgent.loadCommentList(postId, commentChannel);
    }

    public void loadPostDetail(int page, int memberId, int loginUserId){
        dataAgent.loadPostDetail(page, memberId, loginUserId);
    }
    public void loadPostContentDetail(int postId, String postOfGroupOrMember, int userId){
        dataAgent.loadPostContentDetail(postId, postOfGroupOrMember, userId);
    }
    /**
     * A null list is ignored, while any non-null one, even empty, is saved; no event is posted
     * from here, unlike notifySearchData.
     */
    public void notifyArticleInformationLoaded(List<NewVO> articleInfoList) {

        if (articleInfoList != null) {
            NewVO.saveInformations(articleInfoList);
        }

    }

    public void notifyAgricultureInformationLoaded(List<NewVO> agricultureTechList) {
        if (agricultureTechList != null) {
            NewVO.saveInformations(agricultureTechList);
        }
    }

    public void notifyAgricultureTechnologyProductInfomationLoaded(List<NewVO> agricultureTechProductList) {

        if (agricultureTechProductList != null) {
            NewVO.saveInformations(agricultureTechProductList);
        }
    }

    public void notifyInterviewInformationLoaded(List<NewVO> interviewList) {
        if (interviewList != null) {
            NewVO.saveInformations(interviewList);
        }
    }

    public void notifyPolInformation(List<NewVO> polNewList) {

        if (polNewList != null) {
            NewVO.saveInformations(polNewList);
        }
    }

    public void notifyEntertainmentInformation(List<NewVO> entertainmentInfoList) {
        if (entertainmentInfoList != null) {
            NewVO.saveInformations(entertainmentInfoList);
        }
    }

    public void notifySportInformation(List<NewVO> sportInfoList) {
        if (sportInfoList != null) {
            NewVO.saveInformations(sportInfoList);
        }
    }

    public void notifyHealthAndBeautyInformation(List<NewVO> healthyAndBeautyInfoList) {

        if (healthyAndBeautyInfoList != null) {
            NewVO.saveInformations(healthyAndBeautyInfoList);
        }
    }

    public void notifyAstrologyInformation(List<NewVO> astrologyInfoList) {
        if (astrologyInfoList != null) {
            NewVO.saveInformations(astrologyInfoList);
        }
    }

    /**
     * GroupModel posts this same event type when a group list fails, so subscribers to it receive
     * failures from both models.
     */
    public void notifyErrorInLoadingInformation(String message) {
        EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent(message));
    }

    public void notifyGeneralNewInformationLoaded(List<NewVO> generalNewList) {

        if (generalNewList != null) {
            NewVO.saveInformations(generalNewList);
        }

    }

    public void notifyAgricultureNewInformationLoaded(List<NewVO> agricultureNewList) {
        if (agricultureNewList != null) {
            NewVO.saveInformations(agricultureNewList);
        }
    }

    public void notifyTradeNewInformationLoaded(List<NewVO> tradeNewList) {
        if (tradeNewList != null) {
            NewVO.saveInformations(tradeNewList);
        }
    }

    public void notifyWeatherNewInformationLoaded(List<NewVO> weatherNewList) {

        if (weatherNewList != null) {
            NewVO.saveInformations(weatherNewList);
        }
    }

    public void notifyHomeInformation(List<NewVO> info) {
        if (info != null) {
            NewVO.saveInformations(info);
        }
    }

    public void notifyWebTVInformation(List<NewVO> webTVInfoList) {
        if (webTVInfoList != null) {
            NewVO.saveInformations(webTVInfoList);
        }
    }

    /**
     * The list is posted exactly as received, without being saved.
     */
    public void notifySearchData(List<NewVO> searchList) {
        EventBus.getDefault().post(new DataEvents.SearchInformationLoadedEvent(searchList));
    }

    public void notifyTodayProductPriceData(List<ProductVO> productPriceRice,
                                            List<ProductVO> productPriceBean,
                                            List<ProductVO> productPriceVegetable,
                                            List<ProductVO> productPriceOnion){

        // The lists are joined in the order rice, bean, vegetable, onion, so lists of 3, 2, 4 and
        // 1 give 10 products with rice first. Each must be non-null, because ArrayList.addAll
        // throws NullPointerException on null.
        List<ProductVO> allProductList = new ArrayList<>();

        allProductList.addAll(productPriceRice);
        allProductList.addAll(productPriceBean);
        allProductList.addAll(productPriceVegetable);
        allProductList.addAll(productPriceOnion);
        EventBus.getDefault().post(new DataEvents.ProductPriceTodayDataLoadedEvent(allProductList));

        // Logs the combined size at error level after posting, for example "===== 10".
        Log.e("Today price list","===== "+allProductList.size());

    }

    public void notifyPreviousProductPriceData(List<ProductVO> productPriceRice,
                                            List<ProductVO> productPriceBean,
                                            List<ProductVO> productPriceVegetable,
                                            List<ProductVO> productPriceOnion){

        // Same concatenation order and non-null rule as the today-price method, but posted as the
        // previous-price event and not logged.
        List<ProductVO> allProductList = new ArrayList<>();

        allProductList.addAll(productPriceRice);
        allProductList.addAll(productPriceBean);
        allProductList.addAll(productPriceVegetable);
        allProductList.addAll(productPriceOnion);
        EventBus.getDefault().post(new DataEvents.ProductPricePreviousDataLoadedEvent(allProductList));

    }

    public void notifyQuestionList(List<QuestionVO> questionList) {
        EventBus.getDefault().post(new DataEvents.QuestionListLoadedEvent(questionList));
    }

    public void notifyQuestionAnswerDetail(List<AnswerVO> questionAnswerList) {
        EventBus.getDefault().post(new DataEvents.AnswerListLoadedEvent(questionAnswerList));
    }

    public void notifySucessfully(String message) {
        EventBus.getDefault().post(new DataEvents.SucessfullyEvent(message));
    }

    public void notifyPostListSucessfully(String message, List<PostVO> postList) {
        EventBus.getDefault().post(new DataEvents.PostListLoadedEvent(message, postList));
    }

    /**
     * The version code is handed to the agent; nothing is returned or kept here.
     */
    public void appVersion(double versionCode) {
        dataAgent.checkVersion(versionCode);
    }
    /**
     * Takes no arguments; no ad data is held in this class.
     */
    public void loadAds(){
        dataAgent.loadAds();
    }
}
