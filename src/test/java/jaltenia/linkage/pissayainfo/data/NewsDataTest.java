/*
 * Drives DataModel and MemberModel requests against the server inherited from WithStandIn and
 * checks what each one yields. A result is either rows cached under a category's content URI, read
 * back through DataLayerTest.ids, or the event the model posts, taken with Wait.event. Feed tests
 * poll with Wait.until until the cache holds the expected number of rows, then compare the ids in
 * NEWEST_FIRST order. The like and answer tests write first and then read back, so the read sees
 * the change the same test just sent.
 */
package jaltenia.linkage.pissayainfo.data;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.WithStandIn;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract.InformationEntry;
import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.data.vos.ProductVO;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;

import static jaltenia.linkage.pissayainfo.data.DataLayerTest.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** News, home, prices and questions fetched from the stand-in backend through DataModel and MemberModel. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataTest extends WithStandIn {

    /**
     * Sort clause handed to ids as the query's order, so the cache is read newest first; a null
     * order is used only where the count alone matters.
     */
    private static final String NEWEST_FIRST = "information_date Desc";

    @Test
    public void aCategoryFeedIsCachedPageByPageUntilTheEnd() {
        // Category 1's URI; every page of its feed lands under it.
        Uri general = InformationEntry.buildInformationsUriWithCategoryId("1");

        // The first argument is the page; page 1 caches five items.
        DataModel.getObjInstance().setGeneralNewInfo(1, 0);
        // Counting with no order is enough to know the page has arrived; the order is checked
        // once, afterwards.
        Wait.until(() -> ids(general, null).size() == 5);
        assertEquals(List.of("101", "102", "103", "104", "105"), ids(general, NEWEST_FIRST));

        // Page 2 adds two items to the five already cached, so the count reaches 7 rather than
        // being replaced by 2.
        DataModel.getObjInstance().setGeneralNewInfo(2, 0);
        Wait.until(() -> ids(general, null).size() == 7);
        assertEquals(List.of("101", "102", "103", "104", "105", "106", "107"), ids(general, NEWEST_FIRST));

        // Page 3 has nothing, which comes back as an EmptyPostEvent instead of new rows.
        DataModel.getObjInstance().setGeneralNewInfo(3, 0);
        assertEquals("No more posts", Wait.event(DataEvents.EmptyPostEvent.class).getMessage());
    }

    @Test
    public void theHomePageCachesTheNewestItemsOfEachCategory() {
        // Category 34's URI; together with category 2 below, it shows that one home request fills
        // more than one category.
        Uri webTv = InformationEntry.buildInformationsUriWithCategoryId("34");

        DataModel.getObjInstance().setHomeInformation("");

        // Three rows each land in categories 34 and 2.
        Wait.until(() -> ids(webTv, null).size() == 3);
        assertEquals(List.of("120", "121", "122"), ids(webTv, NEWEST_FIRST));
        assertEquals(3, ids(InformationEntry.buildInformationsUriWithCategoryId("2"), null).size());
    }

    @Test
    public void adsArriveWithThePopupAndTheFooterImages() {
        DataModel.getObjInstance().loadAds();

        DataEvents.SucessfullyAdLoadedEvent ads = Wait.event(DataEvents.SucessfullyAdLoadedEvent.class);
        // The ad paths come back prefixed with the server's base URL, so they are full addresses.
        assertEquals(server.baseUrl() + "files/ad.png", ads.getPopupImg().getAdImage());
        assertEquals(server.baseUrl() + "page/ad-popup.html", ads.getPopupImg().getAdlink());
        // Besides the popup ad, two footer ads arrive in the list.
        assertEquals(2, ads.getAdList().size());
    }

    @Test
    public void searchGivesTheItemsMentioningTheWords() {
        DataModel.getObjInstance().setSearchInfo("rice farmer");

        List<NewVO> found = Wait.event(DataEvents.SearchInformationLoadedEvent.class).getSearchList();
        assertFalse(found.isEmpty());
        for (NewVO item : found) {
            // Every found item must contain the phrase in its title or content, with case ignored;
            // the title doubles as the failure message, to name the item that lacks it.
            assertTrue(item.getTitle(), (item.getTitle() + item.getContent()).toLowerCase().contains("rice farmer"));
        }
    }

    @Test
    public void theDetailOfOneItemCarriesTheLikesOfTheAskingUser() {
        // Item 101 is asked for by user 2, who has liked it, so isLike is 1 and the count of 3
        // includes that like.
        DataModel.getObjInstance().searchDetailInfo("101", 2);

        NewVO item = Wait.event(DataEvents.SearchInfomationDataLoadedEvent.class).getNewVO();
        assertEquals("Township road repair starts", item.getTitle());
        assertEquals("1", item.getCategoryid());
        assertEquals(1, item.getIsLike());
        assertEquals(3, item.getLikeCountNo());
    }

    @Test
    public void theItemOfANewsNotificationIsLoaded() {
        // Item 120 is one of category 34's items seen on the home page, here fetched alone as the
        // target of a notification.
        DataModel.getObjInstance().setNewNotiData("120", 0);

        NewVO item = Wait.event(DataEvents.SucessfullyNotiInformationEvent.class).getNewVO();
        assertEquals("Pissaya TV: morning market report", item.getTitle());
        assertEquals("Pissaya TV", item.getNews_type());
    }

    @Test
    public void likingAnItemCountsTheUserAmongItsLikers() {
        // User 5 likes item 101; the next read as user 5 sees isLike 1 and a count one above the 3
        // of the detail test, so 4.
        DataModel.getObjInstance().loadInformationLike("5", "101", 1);
        assertEquals("You liked this news", Wait.event(DataEvents.SucessfullyEvent.class).getMessage());

        DataModel.getObjInstance().searchDetailInfo("101", 5);
        NewVO item = Wait.event(DataEvents.SearchInfomationDataLoadedEvent.class).getNewVO();
        assertEquals(1, item.getIsLike());
        assertEquals(4, item.getLikeCountNo());
    }

    @Test
    public void todaysPricesComeAsOneListOfRiceBeanVegetableAndOnion() {
        // One request returns rice, beans, vegetables and onions joined in that fixed order,
        // eleven entries in all.
        DataModel.getObjInstance().loadTodayProductPrice();

        List<ProductVO> prices = Wait.event(DataEvents.ProductPriceTodayDataLoadedEvent.class).getTodayProductPriceList();
        assertEquals(List.of("Paw San rice", "Emata rice", "Shwe Bo rice", "Green gram", "Black matpe", "Pigeon pea",
                "Tomato", "Cabbage", "Chili", "Red onion", "Garlic"), types(prices));
        // Prices are strings, not numbers.
        assertEquals("1450", prices.get(0).getProductPrice());
    }

    @Test
    public void thePreviousDaysPricesAreLoaded() {
        // Same eleven products in the same order as today's list; Paw San rice was 1400 the day
        // before, against 1450 today.
        DataModel.getObjInstance().loadPreviousProductPrice();

        List<ProductVO> prices = Wait.event(DataEvents.ProductPricePreviousDataLoadedEvent.class).getPreviousProductPriceList();
        assertEquals(11, prices.size());
        assertEquals("Paw San rice", prices.get(0).getProductType());
        assertEquals("1400", prices.get(0).getProductPrice());
    }

    @Test
    public void theQuestionListGivesAPageOfTheNewestQuestions() {
        // Page 1 of questions holds five, with ids descending from 6.
        DataModel.getObjInstance().loadQuestionInfo(1);

        List<QuestionVO> questions = Wait.event(DataEvents.QuestionListLoadedEvent.class).getQuestionList();
        List<String> ids = new ArrayList<>();
        for (QuestionVO question : questions) {
            ids.add(question.getId());
        }
        assertEquals(List.of("6", "5", "4", "3", "2"), ids);
        assertEquals("What does the storm warning mean for fishing boats?", questions.get(0).getQuestionTitle());
    }

    @Test
    public void theAnswersOfAQuestionComeOldestFirstWithTheirRoles() {
        // Question 1's two answers come oldest first: the admin's answer, then Hla Hla's, each
        // with the answerer's role.
        DataModel.getObjInstance().loadQuestionAnswerDetail("1");

        List<AnswerVO> answers = Wait.event(DataEvents.AnswerListLoadedEvent.class).getAnswerList();
        assertEquals(2, answers.size());
        assertEquals("Pissaya Admin", answers.get(0).getAnswerUserName());
        assertEquals("admin", answers.get(0).getAnswerUserRole());
        assertEquals("Hla Hla", answers.get(1).getAnswerUserName());
    }

    @Test
    public void aPostedAnswerJoinsTheQuestionsAnswers() {
        // User 3, shown as Hla Hla, answers question 3, which had no answers, so the reload yields
        // exactly that one.
        MemberModel.getInstance().loadAnswerQuestion(3, "3", "Try the township market on Fridays.", "answer");
        assertEquals("Your answer is posted", Wait.event(UserEvent.SucessAnswerQuestionLoadedEvent.class).getMessage());

        DataModel.getObjInstance().loadQuestionAnswerDetail("3");
        List<AnswerVO> answers = Wait.event(DataEvents.AnswerListLoadedEvent.class).getAnswerList();
        assertEquals(1, answers.size());
        assertEquals("Try the township market on Fridays.", answers.get(0).getAnswerContent());
        assertEquals("Hla Hla", answers.get(0).getAnswerUserName());
    }

    /**
     * Product types in list order, so the whole sequence can be compared at once.
     */
    private static List<String> types(List<ProductVO> products) {
        List<String> types = new ArrayList<>();
        for (ProductVO product : products) {
            types.add(product.getProductType());
        }
        return types;
    }
}
