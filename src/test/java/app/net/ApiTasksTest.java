/*
 * Checks the app's network AsyncTasks against ApiServer, which is started once for the class and
 * reset after every test so stored rows do not carry over. Most calls go through run, which
 * executes a task as the app does and waits on the main looper for the first value its listener
 * adds to answers. Direct doInBackground calls instead read the raw result on the test thread,
 * without a listener. Tokens come from login and are set on the parameter objects before a task
 * runs.
 */
package app.net;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static apiserver.ApiServer.*;

import android.os.AsyncTask;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.TestSupport;
import app.model.*;

@RunWith(RobolectricTestRunner.class)
public class ApiTasksTest {

    /**
     * Two seeded accounts; each logs in with its own Firebase uid as the password.
     */
    static final String ANA = "ana.perez@example.com", LUIS = "luis.gomez@example.com";
    /**
     * Expected order of the seeded most-viewed list, by channel id.
     */
    static final List<Integer> MOST_VIEWED = asList(2, 6, 1, 10, 15, 5, 13, 16, 7, 14, 11, 3, 8, 4, 12, 9);

    final List<Object> answers = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    @After
    public void after() {
        reset();
    }

    /** Runs the task as the app does; returns what reaches its listener. */
    <T> T run(AsyncTask task, Object[] params) {
        // Cleared first because waitFor stops as soon as any answer is present, which would
        // otherwise return a stale one.
        answers.clear();
        task.execute(params);
        TestSupport.waitFor(() -> !answers.isEmpty());
        // Unchecked: the caller's expected type must match what the task reports, or the cast
        // fails where the value is used.
        return (T) answers.get(0);
    }

    String login(String email, String password) {
        var task = new LoginTask();
        task.listener = answers::add;
        return run(task, new LoginData[]{new LoginData(email, password, true)});
    }

    List<Channel> mostViewed(String email, String token) {
        var task = new ChannelsTask();
        task.listener = answers::add;
        return run(task, new String[]{email, token});
    }

    /**
     * Any flag argument, even false, keeps only favourites, since only the array length is
     * checked.
     */
    static List<Integer> ids(List<Channel> channels, boolean... favourites) {
        return channels.stream().filter(c -> favourites.length == 0 || c.favorite).map(c -> c.id).collect(Collectors.toList());
    }

    /** Ids in most viewed, country Perú, category Música, search "kids", favourites. */
    List<List<Integer>> lists(String email, String token) {
        var country = new CountryChannelsTask();
        country.listener = answers::add;
        var pais = new SessionParams(email, "Perú");
        var category = new CategoryChannelsTask();
        category.listener = answers::add;
        var categoria = new CategoryParams(email, "Música");
        var search = new ChannelSearchTask();
        search.listener = answers::add;
        var nombre = new ChannelSearchParams(email, "kids");
        // The chained assignment gives all three parameter objects the same token.
        pais.token = categoria.token = nombre.token = token;
        var favourites = new FavoriteChannelsTask();
        favourites.listener = answers::add;
        // The five tasks run one after another and each run clears answers, so the lists come back
        // in the order named above.
        return asList(ids(mostViewed(email, token)), ids(run(country, new SessionParams[]{pais})),
                ids(run(category, new CategoryParams[]{categoria})), ids(run(search, new ChannelSearchParams[]{nombre})),
                ids(run(favourites, new String[]{email, token})));
    }

    @Test
    public void userStoreCreatesThenVerifiesAndLoginOpensTheApi() {
        var eva = new ProfileInfo("eva@example.com", "Eva", "1", "uid-eva");
        // The same profile is first created, then found, as the two raw strings show.
        assertEquals("creado", new UserStoreTask().doInBackground(new ProfileInfo[]{eva}));
        assertEquals("verificado", new UserStoreTask().doInBackground(new ProfileInfo[]{eva}));
        var store = new UserStoreTask();
        store.listener = answers::add;
        // Through the listener the result becomes a Boolean: true for a stored or found user.
        assertEquals(true, run(store, new ProfileInfo[]{eva}));
        store = new UserStoreTask();
        store.listener = answers::add;
        // A profile with null fields is reported as false.
        assertEquals(false, run(store, new ProfileInfo[]{new ProfileInfo("sin@example.com", "Sin", null, null)}));

        // A wrong password yields an empty token, not null.
        assertEquals("", login("eva@example.com", "otra-clave"));
        String token = login("eva@example.com", "uid-eva");
        assertFalse(token.isEmpty());
        var check = new SecurityCheckTask();
        check.listener = answers::add;
        assertEquals(true, run(check, new String[]{token}));
        // After logout the security check refuses the same token.
        new LogoutTask().doInBackground(new String[]{token});
        check = new SecurityCheckTask();
        check.listener = answers::add;
        assertEquals(false, run(check, new String[]{token}));
    }

    @Test
    public void listsAnswerTheServerEmptyWhenRefusedAndStopAtABadEntry() throws Exception {
        String token = login(ANA, "firebase-uid-ana");
        // Expected, in order: most viewed, Perú, Música, the "kids" search and the favourites.
        List<List<Integer>> held = asList(MOST_VIEWED, asList(1, 16), asList(1, 5, 11, 13), asList(7, 14, 16), asList(1, 5));
        assertEquals(held, lists(ANA, token));
        for (Channel c : mostViewed(ANA, token)) {
            assertEquals(200, ((HttpURLConnection) new URL(c.image).openConnection()).getResponseCode());
            // Every logo answers 200; only channel 9's stream link is missing.
            assertEquals(c.id == 9 ? 404 : 200, ((HttpURLConnection) new URL(c.link).openConnection()).getResponseCode());
        }
        // A rejected token empties all five lists instead of failing.
        assertEquals(Collections.nCopies(5, asList()), lists(ANA, "x"));

        // Channel 17 lacks its image; 18, after it, is whole; both are in every list.
        Map<String, Object> bad = row("id", 17, "nombre", "Zeta Kids", "descripcion", "", "link", "l",
                "categoria", "Música", "pais", "Perú", "vistas_previas", 0), good = new HashMap<>(bad);
        good.put("id", 18);
        good.put("imagen", "i");
        // Rows are added straight into the server tables, so the next lists see them.
        table(state(), "canales").addAll(asList(bad, good));
        table(state(), "favoritos").addAll(asList(row("email", ANA, "id_canal", 17),
                row("email", ANA, "id_canal", 18)));
        // The lists equal those before the insert. The row lacking its image is dropped, and so is
        // row 18 after it.
        assertEquals(held, lists(ANA, token));
        // Once 17 has an image, both rows parse and close every list, 17 before 18.
        bad.put("imagen", "i");
        for (List<Integer> list : lists(ANA, token)) {
            assertEquals(asList(17, 18), list.subList(list.size() - 2, list.size()));
        }
    }

    @Test
    public void storesShowInTheNextAnswer() {
        String ana = login(ANA, "firebase-uid-ana"), luis = login(LUIS, "firebase-uid-luis");
        var three = new RemoveFavoriteParams(ANA, 3);
        three.token = ana;
        var store = new FavoriteStoreTask();
        store.listener = answers::add;
        assertEquals("creado", run(store, new RemoveFavoriteParams[]{three}));
        // Favourites follow most-viewed order: 1, 5 and 3 appear in that order in MOST_VIEWED.
        assertEquals(asList(1, 5, 3), ids(mostViewed(ANA, ana), true));
        // The other account's favourites are unchanged.
        assertEquals(asList(2), ids(mostViewed(LUIS, luis), true));
        var unknown = new RemoveFavoriteParams(ANA, 99);
        unknown.token = ana;
        // A channel id that does not exist stores nothing and answers "".
        assertEquals("", new FavoriteStoreTask().doInBackground(new RemoveFavoriteParams[]{unknown}));
        var remove = new FavoriteRemoveTask();
        remove.listener = answers::add;
        assertEquals("eliminado", run(remove, new RemoveFavoriteParams[]{three}));
        // Removing the same favourite a second time answers "".
        assertEquals("", new FavoriteRemoveTask().doInBackground(new RemoveFavoriteParams[]{three}));

        // 16 views lift channel 12 (60 before) above channel 4 (75).
        for (int i = 0; i < 16; i++) {
            var view = new ViewRequest(ANA, 12, i % 2 == 0 ? "mobil" : "cast");
            view.token = ana;
            assertEquals("creado", new ViewStoreTask().doInBackground(new ViewRequest[]{view}));
        }
        // Views from one account move channels in every account's ranking.
        assertEquals(asList(8, 12, 4, 9), ids(mostViewed(LUIS, luis)).subList(12, 16));

        var error = new ChannelIdParams(ANA, 9);
        error.token = ana;
        assertEquals("creado", new ErrorReportTask().doInBackground(new ChannelIdParams[]{error}));
        assertEquals(1, errorCount(ANA, 9));

        var check = new AdRemovalCheckTask();
        check.listener = answers::add;
        assertEquals(false, run(check, new String[]{ana, ANA}));
        var purchase = new SubscriptionInfo("GPA.1", ANA, "mensual", 7.99);
        purchase.token = ana;
        var buy = new AdRemovalStoreTask();
        buy.listener = answers::add;
        assertEquals(true, run(buy, new SubscriptionInfo[]{purchase}));
        // Storing the same purchase again answers false.
        assertEquals(false, new AdRemovalStoreTask().doInBackground(new SubscriptionInfo[]{purchase}));
        check = new AdRemovalCheckTask();
        check.listener = answers::add;
        assertEquals(true, run(check, new String[]{ana, ANA}));
    }

    @Test
    public void controlNumberAndLastAlert() {
        String token = login(LUIS, "firebase-uid-luis");
        setNumero(7);
        var number = new ControlNumberTask();
        number.listener = answers::add;
        assertEquals(7, (int) run(number, new String[]{token}));
        // An invalid token gives 0 rather than an error.
        assertEquals(0, new ControlNumberTask().doInBackground(new String[]{"x"}));

        table(state(), "alertas").add(row("id", 2, "mensaje", "Mantenimiento", "version", "0.6",
                "link", "l", "estado", "activo", "updated_at", "u"));
        var alert = new AlertFetchTask();
        alert.listener = answers::add;
        MaintenanceAlert last = run(alert, new String[]{token});
        assertEquals("0.6", last.version);
        // An invalid token yields null, which HomeFragment treats as no alert.
        assertNull(new AlertFetchTask().doInBackground(new String[]{"x"}));
    }
}
