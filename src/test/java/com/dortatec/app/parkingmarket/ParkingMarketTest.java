/*
 * Tests the parking-space market screens against the rule's server, logged in as MOBILE with PLATE
 * as the user's vehicle. Most tests first put state on the server, either by writing
 * stub.server.state directly or by calling ParkingMarketApi through RxJava's toBlocking(). They
 * then open a screen with the intent a caller would build and check its views and the intent it
 * starts next. RecyclerViews and ListViews are laid out by hand at a fixed size before rows are
 * read, so their children exist. The last two tests check two rules straight on the API as well as
 * on screen: every certificate photo is required, and the vehicle must belong to the user.
 */
package com.dortatec.app.parkingmarket;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dortatec.api.ServiceFactory;
import com.dortatec.api.response.ApiResponse;
import com.dortatec.api.service.park.objects.ParkStaticInfo;
import com.dortatec.api.service.params.IdParams;
import com.dortatec.api.service.parkingmarket.ParkingMarketApi;
import com.dortatec.api.service.parkingmarket.objects.CardType;
import com.dortatec.api.service.parkingmarket.objects.CertificateImage;
import com.dortatec.api.service.parkingmarket.objects.CertificateType;
import com.dortatec.api.service.parkingmarket.objects.OrderDetail;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail;
import com.dortatec.api.service.parkingmarket.objects.SpaceDetail.Card;
import com.dortatec.api.service.parkingmarket.params.ApplyParams;
import com.dortatec.api.service.parkingmarket.params.ParkCardParams;
import com.dortatec.api.service.parkingmarket.params.PayCardParams;
import com.dortatec.api.service.parkingmarket.params.QueryRentableParkParams;
import com.dortatec.api.service.wallet.params.PayType;
import com.dortatec.app.R;
import com.dortatec.app.parkingmarket.cardmall.apply.ApplyParkingSpaceActivity;
import com.dortatec.app.parkingmarket.cardmall.apply.ApplyParkingSpaceSuccessActivity;
import com.dortatec.app.parkingmarket.cardmall.apply.upload.UploadActivity;
import com.dortatec.app.parkingmarket.cardmall.apply.upload.UploadImageView;
import com.dortatec.app.parkingmarket.cardmall.buy.BuyCardActivity;
import com.dortatec.app.parkingmarket.cardmall.list.CardListActivity;
import com.dortatec.app.parkingmarket.cardmall.order.OrderDetailActivity;
import com.dortatec.app.parkingmarket.cardmall.pay.PayInfo;
import com.dortatec.app.parkingmarket.cardmall.pay.PayOnlineActivity;
import com.dortatec.app.parkingmarket.cardmall.paysuccess.PaySuccessActivity;
import com.dortatec.app.parkingmarket.certificateimages.CertificateImagesActivity;
import com.dortatec.app.parkingmarket.certificateimages.ShowImageActivity;
import com.dortatec.app.parkingmarket.rentablepark.list.RentableParkListActivity;
import com.dortatec.app.parkingmarket.rentablepark.search.SearchRentableParkActivity;
import com.dortatec.app.parkingmarket.rentablepark.searchresult.SearchResultActivity;
import com.dortatec.app.parkingmarket.space.detail.SpaceDetailActivity;
import com.dortatec.app.parkingmarket.space.list.SpaceListActivity;
import com.dortatec.test.StubServerRule;
import com.dortatec.test.Wait;
import com.dortatec.widget.RefreshListFragment;
import com.dortatec.widget.choosephoto.ChoosePictureMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.Market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parking-space market: my spaces, rentable parks and their search, the cards
 * of a park, applying with certificate photos, buying from the wallet, space detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkingMarketTest {

    /**
     * Used for the login, for balance() and for the application's mobile field, so they all point
     * at the same server user.
     */
    private static final String MOBILE = "13800138000";
    /**
     * The plate that purchases and applications here succeed with; the unbound-vehicle test uses
     * another plate.
     */
    private static final String PLATE = "陕A12345";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;
    private ParkingMarketApi api;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted so the permission checks of the photo and location flows pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        stub.logIn(MOBILE);
        // Created after logIn. The tests call it directly to set up server state or to check the
        // server's own answers.
        api = ServiceFactory.create(ParkingMarketApi.class);
    }

    @After
    public void tearDown() {
        // The location fix is static on AMapLocationClient, so it is cleared after every test.
        AMapLocationClient.setTestLocation(null);
    }

    // ----- helpers

    private static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        // Consumes the returned intent from the activity's queue of started screens.
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static ShadowActivity.IntentForResult nextStartedForResult(final Activity from) {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Same as nextStarted, for screens started for a result; the returned entry carries the
        // intent and its request code.
        Wait.until(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    /** Opens a screen. */
    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs create through visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void layout(View view) {
        // The view is given exactly 1080 by 4000 pixels, which is tall enough for every row these
        // tests read to be laid out and counted by getChildCount.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** The row of a RecyclerView whose R.id.name reads the text. */
    private static View row(RecyclerView list, String name) {
        // Laid out first, or the RecyclerView might have no children to search.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            final View child = list.getChildAt(i);
            if (name.equals(text(child, R.id.name))) {
                return child;
            }
        }
        // Fails with the missing name rather than returning null.
        throw new AssertionError("no row " + name);
    }

    private static List<String> names(RecyclerView list) {
        layout(list);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every laid-out child is read, including the card-type header rows, which also carry
            // R.id.name.
            names.add(text(list.getChildAt(i), R.id.name));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T> RefreshListFragment<T> listOf(android.support.v4.app.FragmentActivity activity) {
        // The screen's list is taken to be its first fragment. The cast is unchecked, and the
        // caller picks T.
        return (RefreshListFragment<T>) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private ParkStaticInfo park(String code) {
        // Only the first page of 20 rentable parks is searched; a park beyond it fails with "no
        // park".
        for (ParkStaticInfo park : api.queryRentablePark(new QueryRentableParkParams().page(1).perPage(20)).toBlocking().first().items) {
            if (park.code.equals(code)) {
                return park;
            }
        }
        throw new AssertionError("no park " + code);
    }

    private Card card(String parkCode, String id) {
        // Searches every card of every card type of the park for the id.
        for (CardType type : api.queryParkCards(new ParkCardParams().parkCode(parkCode)).toBlocking().first().items) {
            for (Card card : type.cards) {
                if (card.id.equals(id)) {
                    return card;
                }
            }
        }
        throw new AssertionError("no card " + id);
    }

    private List<Map<String, Object>> spaces() {
        // The server's market_spaces table, where applications and purchases land.
        return stub.server.state.table("market_spaces");
    }

    private int balance() {
        // The tests store the balance as a double (100000.0), so it is read as a Number and cut to
        // an int.
        return ((Number) stub.server.state.userByMobile(MOBILE).get("balance")).intValue();
    }

    /** Photos of the given types, uploaded to the server. */
    private List<CertificateImage> uploadedPhotos(CertificateType... types) {
        final List<CertificateImage> images = new ArrayList<>();
        for (CertificateType type : types) {
            // Saves a three-byte file named after the type on the server, then pairs the value
            // saveFile returns with the type.
            images.add(new CertificateImage(type, stub.server.state.saveFile(type.name() + ".jpg", new byte[]{1, 2, 3})));
        }
        return images;
    }

    private ApiResponse apply(String cardId, String plate, List<CertificateImage> images) {
        // Always applies for park P001 with the same owner, mobile and address; only the card,
        // plate and photos vary.
        return api.apply(new ApplyParams().park("P001").cardId(cardId).vehicle(plate).ownerName("王先生")
                .mobile(MOBILE).address("西安市碑林区").certificateImages(images)).toBlocking().first();
    }

    private ApiResponse payFromWallet(String cardId, int count) {
        // The start time is in seconds: the current milliseconds divided by 1000.
        return api.payCard(new PayCardParams().card(cardId).count(count).startTime(System.currentTimeMillis() / 1000)
                .vehicle(PLATE).payType(PayType.WALLET_PAY)).toBlocking().first();
    }

    private static String today(int addMonths, int addDays) {
        final Calendar calendar = Calendar.getInstance();
        // Months are added before days, so today(1, -1) is the day before the same date next
        // month; Calendar moves the date to the last day of a shorter month. The result uses the
        // default time zone.
        calendar.add(Calendar.MONTH, addMonths);
        calendar.add(Calendar.DATE, addDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    // ----- one test per job

    @Test
    public void mySpacesListsTheUsersSpacesNewestFirstAndARowOpensItsDetail() {
        // Enough balance for the wallet purchase below.
        stub.server.state.userByMobile(MOBILE).put("balance", 100000.0);
        // Card 101 is paid first and card 102 applied for second, so the newest-first list puts
        // the application on top.
        assertTrue(payFromWallet("101", 1).success);
        assertTrue(apply("102", PLATE, uploadedPhotos(CertificateType.IDENTIFICATION_CARD, CertificateType.VEHICLE_LICENSE)).success);

        final SpaceListActivity activity = open(SpaceListActivity.class, null);
        final RefreshListFragment<Object> list = listOf(activity);
        Wait.until(() -> list.getItems().size() == 2);
        final ListView listView = (ListView) list.getView().findViewById(android.R.id.list);
        layout(listView);
        // Header views come before the rows in ListView positions, so row indices start at this
        // count.
        final int first = listView.getHeaderViewsCount();
        final View inReview = listView.getChildAt(first);
        final View paid = listView.getChildAt(first + 1);
        assertEquals("钟楼产权车位租赁", text(inReview, R.id.card_name));
        assertEquals(app.getString(R.string.under_review), text(inReview, R.id.status));
        assertEquals(View.VISIBLE, inReview.findViewById(R.id.been_submitted).getVisibility());
        assertEquals("钟楼全天月卡", text(paid, R.id.card_name));
        assertEquals(PLATE, text(paid, R.id.vehicle));
        // A one-count card paid today runs from today to today(1, -1).
        assertEquals(app.getString(R.string.format_to, today(0, 0), today(1, -1)), text(paid, R.id.status));
        assertEquals(app.getString(R.string.renewals), text(paid, R.id.button));

        // The position passed is the ListView position, with the headers counted.
        listView.performItemClick(paid, first + 1, 0);
        final Intent detail = nextStarted(activity);
        assertEquals(SpaceDetailActivity.class.getName(), className(detail));
        // The detail intent carries the SpaceDetail under extra-data.
        assertEquals("钟楼全天月卡", ((SpaceDetail) detail.getParcelableExtra("extra-data")).cardType.cardName);
    }

    @Test
    public void rentableParksComeNearestFirstAndTheSearchFindsByName() {
        final AMapLocation here = new AMapLocation("test");
        here.setLongitude(108.9400);
        here.setLatitude(34.2610);
        // The fix is set before the list opens, so the order by distance is measured from this
        // point.
        AMapLocationClient.setTestLocation(here);

        final RentableParkListActivity activity = open(RentableParkListActivity.class, null);
        final RefreshListFragment<ParkStaticInfo> list = listOf(activity);
        Wait.until(() -> !list.getItems().isEmpty());
        final List<String> codes = new ArrayList<>();
        for (ParkStaticInfo park : list.getItems()) {
            codes.add(park.code);
        }
        // Only parks that rent spaces; P003 and P005 do not.
        assertEquals(Arrays.asList("P001", "P002", "P004", "P006"), codes);

        // The search button sits in the action bar's custom view.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.search).performClick();
        assertEquals(SearchRentableParkActivity.class.getName(), className(nextStarted(activity)));

        // The result screen is opened directly with the query 赛格 in extra-data, not through the
        // search screen.
        final SearchResultActivity results = open(SearchResultActivity.class,
                new Intent(app, SearchResultActivity.class).putExtra("extra-data", "赛格"));
        final RefreshListFragment<ParkStaticInfo> found = listOf(results);
        Wait.until(() -> !found.getItems().isEmpty());
        assertEquals(1, found.getItems().size());
        final ListView listView = (ListView) found.getView().findViewById(android.R.id.list);
        layout(listView);
        final int first = listView.getHeaderViewsCount();
        // Clicking the only result opens the card list of P002.
        listView.performItemClick(listView.getChildAt(first), first, 0);
        final Intent cards = nextStarted(results);
        assertEquals(CardListActivity.class.getName(), className(cards));
        assertEquals("P002", ((ParkStaticInfo) cards.getParcelableExtra("extra-data")).code);
    }

    @Test
    public void cardsOfAParkAreGroupedByTypeAndLeadToApplyOrBuy() {
        // Built with CardListActivity.newIntent for park P001, with false as its last argument.
        final CardListActivity activity = open(CardListActivity.class,
                CardListActivity.newIntent(app, park("P001"), false));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Five rows in all: two type headers and three cards.
        Wait.until(() -> list.getAdapter().getItemCount() == 5);
        // Higher type first, cheaper card first.
        assertEquals(Arrays.asList("产权车位", "钟楼产权车位租赁", "月卡", "钟楼夜间月卡", "钟楼全天月卡"), names(list));

        final View reviewed = row(list, "钟楼产权车位租赁");
        // Card 102 costs 500.00 and offers apply, not buy.
        assertEquals("500.00", text(reviewed, R.id.price));
        assertEquals(app.getString(R.string.apply), text(reviewed, R.id.button));
        reviewed.findViewById(R.id.button).performClick();
        final Intent apply = nextStarted(activity);
        assertEquals(ApplyParkingSpaceActivity.class.getName(), className(apply));
        // The card handed to the apply screen names the two certificate types the upload screen
        // will ask for.
        assertEquals(Arrays.asList(CertificateType.IDENTIFICATION_CARD, CertificateType.VEHICLE_LICENSE),
                ((Card) apply.getParcelableExtra("extra-card")).certificateTypes);

        final View monthly = row(list, "钟楼全天月卡");
        assertEquals(app.getString(R.string.buy), text(monthly, R.id.button));
        monthly.findViewById(R.id.button).performClick();
        final Intent buy = nextStarted(activity);
        assertEquals(BuyCardActivity.class.getName(), className(buy));
        // The monthly card with id 101 goes to the buy screen.
        assertEquals("101", ((Card) buy.getParcelableExtra("extra-card")).id);
    }

    @Test
    public void applyingUploadsEachCertificatePhotoAndSubmitsTheApplication() throws IOException {
        final ApplyParkingSpaceActivity activity = Robolectric.buildActivity(ApplyParkingSpaceActivity.class,
                ApplyParkingSpaceActivity.newIntent(app, park("P001"), card("P001", "102"))).setup().get();
        ((TextView) activity.findViewById(R.id.vehicle)).setText(PLATE);
        ((EditText) activity.findViewById(R.id.owner_name)).setText("王先生");
        ((EditText) activity.findViewById(R.id.mobile)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.address)).setText("西安市碑林区");
        // to_upload reads format_to_upload with 2, one for each certificate type of card 102, and
        // submit is still disabled.
        assertEquals(app.getString(R.string.format_to_upload, 2), text(activity.getWindow().getDecorView(), R.id.to_upload));
        assertFalse(activity.findViewById(R.id.submit).isEnabled());

        activity.findViewById(R.id.upload_layout).performClick();
        // The upload screen is started for a result, and its result is handed back to this screen
        // after the loop.
        final ShadowActivity.IntentForResult toUpload = nextStartedForResult(activity);
        final UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, toUpload.intent).setup().get();
        final LinearLayout photos = (LinearLayout) upload.findViewById(R.id.certificate_image_layout);
        // There is one photo view per certificate type, and the second is 行驶证.
        assertEquals(2, photos.getChildCount());
        assertEquals("行驶证", text(photos.getChildAt(1), R.id.type));
        for (int i = 0; i < photos.getChildCount(); i++) {
            final UploadImageView photoView = (UploadImageView) photos.getChildAt(i);
            photoView.findViewById(R.id.image_layout).performClick();
            // Choose from the album, pick a picture there, and confirm it.
            // The menu is laid out in its window, so that its debounced click lets the next one in.
            upload.getSupportFragmentManager().executePendingTransactions();
            // Moves the main looper's clock 100 ms forward after the menu's transaction is run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment fragment : upload.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ChoosePictureMenu) {
                    fragment.getView().findViewById(R.id.choose_from_album).performClick();
                }
            }
            // The album is started for a result and is answered by receiveResult with a file URI.
            final ShadowActivity.IntentForResult album = nextStartedForResult(upload);
            // Each photo gets its own small file in the app's files directory; the third byte
            // differs per photo.
            final File picture = new File(app.getFilesDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
            shadowOf(upload).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            final ShadowActivity.IntentForResult confirm = nextStartedForResult(upload);
            // The confirm step gets its own intent back as the result.
            shadowOf(upload).receiveResult(confirm.intent, Activity.RESULT_OK, confirm.intent);
            // The photo view gets its URL only once the upload is done, and the loop waits for
            // that before the next photo.
            Wait.until(() -> photoView.getUrl() != null);
        }
        upload.finish();
        // The upload screen's own result code and intent go back to the apply screen, as when it
        // closes.
        shadowOf(activity).receiveResult(toUpload.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // With both photos uploaded, the counter reads all_uploaded.
        assertEquals(app.getString(R.string.all_uploaded), text(activity.getWindow().getDecorView(), R.id.to_upload));

        // The screens started for results are also in the queue of started screens.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            continue;
        }
        // The queue is drained first, so nextStarted below sees the success screen and not the
        // upload or album screens started earlier.
        activity.findViewById(R.id.submit).performClick();
        // Submitting opens the success screen and stores exactly one application.
        assertEquals(ApplyParkingSpaceSuccessActivity.class.getName(), className(nextStarted(activity)));
        assertEquals(1, spaces().size());
        final Map<String, Object> application = spaces().get(0);
        assertEquals(PLATE, application.get("number"));
        // The new application has status 0, the state shown as under_review in the space list
        // test.
        assertEquals(0, ((Number) application.get("status")).intValue());
        @SuppressWarnings("unchecked")
        final List<Map<String, Object>> images = (List<Map<String, Object>>) application.get("certificate_images");
        assertEquals(2, images.size());
        for (Map<String, Object> image : images) {
            final String url = (String) image.get("url");
            // Each image URL ends in a file name that the server holds.
            assertNotNull(stub.server.state.file(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void buyingACardFromTheWalletPaysTheOrderAndShowsIt() {
        stub.server.state.userByMobile(MOBILE).put("balance", 100000.0);
        final BuyCardActivity buy = Robolectric.buildActivity(BuyCardActivity.class,
                BuyCardActivity.newIntent(app, card("P001", "101"), park("P001"))).setup().get();
        ((TextView) buy.findViewById(R.id.vehicle)).setText(PLATE);
        // After one plus click the pay info carries 2, 60000 and today(2, -1).
        buy.findViewById(R.id.plus).performClick();
        buy.findViewById(R.id.submit).performClick();
        final Intent toPay = nextStarted(buy);
        assertEquals(PayOnlineActivity.class.getName(), className(toPay));
        final PayInfo payInfo = toPay.getParcelableExtra("extra-data");
        assertEquals(2, payInfo.e);
        assertEquals(60000, payInfo.f);
        assertEquals(today(2, -1), payInfo.d);

        final PayOnlineActivity pay = Robolectric.buildActivity(PayOnlineActivity.class, toPay).setup().get();
        final ListView payTypes = (ListView) pay.findViewById(R.id.pay_type_list);
        // The pay type list is indexed like PayType.values(), so WALLET_PAY's index in that array
        // is checked.
        payTypes.setItemChecked(Arrays.asList(PayType.values()).indexOf(PayType.WALLET_PAY), true);
        pay.findViewById(R.id.confirm_pay).performClick();
        final Intent success = nextStarted(pay);
        assertEquals(PaySuccessActivity.class.getName(), className(success));
        // 100000 minus 60000 leaves 40000 in the wallet.
        assertEquals(40000, balance());

        final PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        // The validity runs from today to today(2, -1).
        assertEquals(app.getString(R.string.format_validity_period, today(0, 0), today(2, -1)),
                text(paid.getWindow().getDecorView(), R.id.pay_success_tip));
        paid.findViewById(R.id.bill_detail).performClick();
        final Intent orderIntent = nextStarted(paid);
        assertEquals(OrderDetailActivity.class.getName(), className(orderIntent));
        final OrderDetail order = orderIntent.getParcelableExtra("extra-data");
        assertNotNull(order.payTime);
        final OrderDetailActivity orderScreen = Robolectric.buildActivity(OrderDetailActivity.class, orderIntent).setup().get();
        final View root = orderScreen.getWindow().getDecorView();
        assertEquals("钟楼全天月卡", text(root, R.id.card_name));
        assertEquals(app.getString(R.string.format_piece_of, 2), text(root, R.id.count));
        // The total shows the 60000 above as 600.00.
        assertEquals("600.00", text(root, R.id.total));
        assertEquals(PLATE, text(root, R.id.vehicle));
        assertEquals(today(2, -1), text(root, R.id.validity_end_time));
    }

    @Test
    public void spaceDetailShowsTheApplicationAndItsCertificatePhotos() {
        stub.server.state.userByMobile(MOBILE).put("balance", 100000.0);
        final List<CertificateImage> photos = uploadedPhotos(CertificateType.IDENTIFICATION_CARD, CertificateType.VEHICLE_LICENSE);
        assertTrue(apply("102", PLATE, photos).success);
        // The space id is taken from the application's row.
        final String spaceId = (String) spaces().get(0).get("id");
        // The application is approved through Market.review with true, then card 102 is paid for
        // one count, so validity ends on today(1, -1).
        Market.review(stub.server.state, spaceId, true);
        assertTrue(payFromWallet("102", 1).success);
        // The detail is fetched from the API and passed in extra-data, together with extra-boolean
        // set to true.
        final SpaceDetail detail = api.getSpaceDetail(new IdParams(spaceId)).toBlocking().first().data;

        final SpaceDetailActivity activity = Robolectric.buildActivity(SpaceDetailActivity.class,
                new Intent(app, SpaceDetailActivity.class).putExtra("extra-data", detail).putExtra("extra-boolean", true)).setup().get();
        final View root = activity.getWindow().getDecorView();
        assertEquals(app.getString(R.string.in_validity_period), text(root, R.id.state));
        assertEquals("王先生", text(root, R.id.owner_name));
        assertEquals(today(1, -1), text(root, R.id.validity_end_time));
        assertEquals(app.getString(R.string.renewals), text(root, R.id.button));
        assertTrue(root.findViewById(R.id.button).isEnabled());

        activity.findViewById(R.id.certificate_images).performClick();
        final Intent imagesIntent = nextStarted(activity);
        assertEquals(CertificateImagesActivity.class.getName(), className(imagesIntent));
        final CertificateImagesActivity images = Robolectric.buildActivity(CertificateImagesActivity.class, imagesIntent).setup().get();
        final RecyclerView list = (RecyclerView) images.findViewById(R.id.recycler_view);
        layout(list);
        assertEquals(2, list.getChildCount());
        // Rows are numbered, starting with 1.身份证.
        assertEquals("1.身份证", text(list.getChildAt(0), R.id.type));
        list.getChildAt(1).findViewById(R.id.image).performClick();
        final Intent one = nextStarted(images);
        assertEquals(ShowImageActivity.class.getName(), className(one));
        // Tapping the image in row 1 opens the URL of the second uploaded photo.
        assertEquals(photos.get(1).url, one.getStringExtra("extra-data"));
    }

    // ----- the rules the jobs rest on

    @Test
    public void anApplicationWithoutEveryRequiredPhotoUploadedHereIsRefused() {
        // Only the ID-card photo is sent, so the application is refused with CERTIFICATE-REQUIRED.
        final ApiResponse missing = apply("102", PLATE, uploadedPhotos(CertificateType.IDENTIFICATION_CARD));
        assertFalse(missing.success);
        assertEquals("CERTIFICATE-REQUIRED", missing.code);

        final List<CertificateImage> photos = uploadedPhotos(CertificateType.IDENTIFICATION_CARD);
        // The vehicle licence URL was not saved through saveFile, so this application is refused
        // as well.
        photos.add(new CertificateImage(CertificateType.VEHICLE_LICENSE, "http://elsewhere.example/license.jpg"));
        assertEquals("CERTIFICATE-REQUIRED", apply("102", PLATE, photos).code);
        // Neither refused application is stored.
        assertTrue(spaces().isEmpty());
    }

    @Test
    public void aVehicleNotBoundToTheUserIsRefused() {
        stub.server.state.userByMobile(MOBILE).put("balance", 100000.0);
        final BuyCardActivity buy = Robolectric.buildActivity(BuyCardActivity.class,
                BuyCardActivity.newIntent(app, card("P001", "101"), park("P001"))).setup().get();
        ((TextView) buy.findViewById(R.id.vehicle)).setText("京B99999");
        buy.findViewById(R.id.submit).performClick();
        // The screen checks the plate before starting payment and shows an alert.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        final Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("车辆京B99999未绑定到您的账户", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // No screen is started for the refused plate.
        assertNull(shadowOf(buy).getNextStartedActivity());

        // The server refuses it on its own too, and takes no money.
        final ApiResponse refused = api.payCard(new PayCardParams().card("101").count(1).startTime(System.currentTimeMillis() / 1000)
                .vehicle("京B99999").payType(PayType.WALLET_PAY)).toBlocking().first();
        assertEquals("VEHICLE-NOT-BOUND", refused.code);
        // The refused payment leaves the balance at 100000.
        assertEquals(100000, balance());
    }
}
