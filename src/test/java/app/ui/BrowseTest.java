/*
 * Drives the real screens through Robolectric with one signed-in account. signIn resets the
 * server, writes a preference, signs into Firebase and lets LoginActivity run its tasks until it
 * starts the next screen. Each test then launches InicioActivity or a list screen and inspects it
 * by walking the view tree with find. Helpers that read loaded data wait through
 * TestSupport.waitFor, because the AsyncTasks answer on the main looper. signOut clears the auth
 * listeners, signs out and resets the server again.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static app.TestSupport.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branevan.tvlatino.*;
import com.branevan.tvlatino.ui.home.HomeFragment;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthCredential;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import app.TestSupport;
import app.ui.adapter.CategoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static final String ANA = "ana.perez@example.com";
    static final String STORE = "market://details?id=com.branevan.tvlatino";
    SharedPreferences prefs;

    @Before
    public void signIn() {
        TestSupport.startServer();
        ApiServer.reset(); // most viewed counts other tests' views
        prefs = getApplication().getSharedPreferences("credenciales", 0);
        // Written before any activity is built, so every screen reads it from its first start.
        prefs.edit().putInt("quitarPublicidad", 1).commit();
        // Builds a Google sign-in result for the first seeded account and signs into Firebase with
        // its id token.
        FirebaseAuth.getInstance().signInWithCredential(new GoogleAuthCredential(SignInHelper.getSignInResultFromIntent(SignInHelper.resultIntent(ANA, "Ana", "firebase-uid-ana")).signInAccount.idToken, null));
        // LoginActivity: user stored, login, token saved, home started
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Consumes that start request, so later checks see only the starts the test itself causes.
        TestSupport.nextStarted();
    }

    @After
    public void signOut() {
        // Cleared first so listeners added during the test are not called on sign-out.
        FirebaseAuth.getInstance().authStateListeners.clear();
        FirebaseAuth.getInstance().signOut();
        ApiServer.reset();
    }

    static InicioActivity start() throws Exception {
        return TestSupport.launch(new Intent(getApplication(), InicioActivity.class));
    }

    static HomeFragment home(InicioActivity activity) {
        // The home fragment is the first child of the navigation host fragment.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    static <T extends View> T find(View root, Class<T> type, String text) {
        // When a text is given, the match is cast to TextView, so the type must be a TextView
        // kind. A null text matches any view of the type.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        // Searches depth-first in child order, and the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** This start's dialog (null: none), once the alert is in (page 0 loads after it). */
    static Dialog dialogOf(InicioActivity activity) {
        grid(activity, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog can come from an earlier start; a dismissed one counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), Button.class, text).performClick();
    }

    static View star(GridView grid, int i) {
        // Binds a fresh item view for row i; clicking its star acts on that row's channel.
        return grid.getAdapter().getView(i, null, grid).findViewById(R.id.IV_itemCanalFavorito);
    }

    static int resId(View view) {
        // The resource id the drawable was created from tells which icon is shown.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homePagesAndTabsCarryTheirArguments() throws Exception {
        View root = home(start()).getView();
        CategoryAdapter adapter = (CategoryAdapter) ((ViewPager) root.findViewById(R.id.view_pager)).getAdapter();
        TabLayout tabs = root.findViewById(R.id.tabs);
        // Tab 0 is most viewed, tabs 1 to 3 are categories and tabs 4 to 17 are countries.
        assertEquals(18, tabs.getTabCount());
        for (int i = 0; i < 18; i++) {
            assertEquals(adapter.getPageTitle(i), tabs.getTabAt(i).getText());
            Fragment page = adapter.getItem(i);
            assertEquals(i == 0 ? MasVistosFragment.class : i < 4 ? CategoriasFragment.class : PaisesFragment.class,
                    page.getClass());
            assertEquals(ANA, page.getArguments().getString("email"));
            // Page 0 carries no category, so the lookup returns null.
            assertEquals(i == 0 ? null : adapter.getPageTitle(i), page.getArguments().getString(i < 4 ? "categoria" : "pais"));
        }
    }

    @Test
    public void dialogsRespectSavedChoicesNextStart() throws Exception {
        click(dialogOf(start()), "Aceptar"); // alert, version 0.5: saved, link opened
        assertEquals("2024-05-02 10:00:00", prefs.getString("alerta", ""));
        assertEquals(STORE, shadowOf(getApplication()).getNextStartedActivity().getDataString());

        // "AN" is neither "AC" nor "NU", so the rate dialog comes back on the next start.
        click(dialogOf(start()), "Más tarde");
        assertEquals("AN", prefs.getString("calificar", ""));
        click(dialogOf(start()), "Calificar");
        assertEquals("AC", prefs.getString("calificar", ""));
        assertEquals(STORE, shadowOf(getApplication()).getNextStartedActivity().getDataString());

        click(dialogOf(start()), "Aceptar"); // notice, unticked
        assertFalse(prefs.getBoolean("noMostrarAviso", false));
        // The notice returns because the box was left unticked.
        Dialog notice = dialogOf(start());
        find(notice.getWindow().getDecorView(), CheckBox.class, null).setChecked(true);
        click(notice, "Aceptar");
        assertTrue(prefs.getBoolean("noMostrarAviso", false));
        // With the alert saved, the rating done and the notice turned off, a start shows no
        // dialog.
        assertNull(dialogOf(start()));
    }

    static GridView grid(InicioActivity activity, int i) {
        ViewPager pager = home(activity).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(i);
        // instantiateItem returns the page's fragment. Its grid gets an adapter only once the
        // background load reports.
        GridView grid = find(((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView(), GridView.class, null);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /** Bound items: name, "*" if starred, "!" unless the placeholder logo shows. */
    static String names(GridView grid) {
        String names = "";
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            // Example: a starred item showing the placeholder logo adds its name followed by "*,".
            names += find(item, TextView.class, null).getText()
                    + (resId(item.findViewById(R.id.IV_itemCanalFavorito)) == R.drawable.ic_favorito ? "*" : "")
                    + (resId(item.findViewById(R.id.IV_itemCanalImagen)) == R.drawable.logo_tv_latino ? "," : "!,");
        }
        return names;
    }

    /** A tap played channel id (ad-free). */
    static void played(int id) {
        // Waits for the start a tap causes, then checks that it opens the player with the
        // channel's id and stream link.
        Intent intent = TestSupport.nextStarted();
        assertEquals(VideoExoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id_canal", 0));
        assertEquals("https://channels.example/stream/" + id + ".m3u8", intent.getStringExtra("link"));
    }

    @Test
    public void gridsShowChannelsAndATapPlays() throws Exception {
        InicioActivity activity = start();
        assertTrue(names(grid(activity, 0)).startsWith("Pampa Noticias,Austral 24,Andes Música*,Ibérica Directo,"));
        assertEquals("Andes Música*,Samba Som*,Catracha Música,Quisqueya Música,", names(grid(activity, 1)));
        GridView peru = grid(activity, 15);
        // Country page 15 holds ids 1 and 16, so position 1 plays 16.
        assertEquals("Andes Música*,Rímac Kids,", names(peru));
        peru.performItemClick(null, 1, 1);
        played(16);
    }

    @Test
    public void starTogglesFavouriteToastingOnSuccess() throws Exception {
        GridView music = grid(start(), 1);
        View star = star(music, 0);
        star.performClick();
        // The icon flips at once, before the server answers.
        assertEquals(R.drawable.ic_no_favorito, resId(star));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Eliminado de favoritos", ShadowToast.getTextOfLatestToast());
        assertFalse(ApiServer.isFavorite(ANA, 1));

        // Refused (no token: 401): no toast; tasks run in order, so done once the next toasts.
        String token = prefs.getString("token", "");
        prefs.edit().remove("token").commit();
        // Star 2 on this page is channel 11. With no token the request is refused, so 11 stays
        // unstarred.
        star(music, 2).performClick();
        prefs.edit().putString("token", token).commit();
        star.performClick();
        assertEquals(R.drawable.ic_favorito, resId(star));
        waitFor(() -> "Agregado a favoritos".equals(ShadowToast.getTextOfLatestToast()));
        // Only two toasts appear because the refused request showed none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ApiServer.isFavorite(ANA, 1));
        assertFalse(ApiServer.isFavorite(ANA, 11));
    }

    static <T extends ItemListActivity> T screen(Class<T> type, String email) {
        // Each list screen reads the account's email from the intent extra.
        return Robolectric.buildActivity(type, new Intent(getApplication(), type).putExtra("email", email)).setup().get();
    }

    static void shows(ItemListActivity activity, String typed, String expected) {
        if (typed != null) {
            find(activity.getWindow().getDecorView(), EditText.class, null).setText(typed);
        }
        // Polls until the grid's names equal the expected string, so the filtered result after
        // typing is awaited as well.
        waitFor(() -> activity.gridView.getAdapter() != null && expected.equals(names(activity.gridView)));
    }

    /** Taps the back button (android:onClick="irAtras"). */
    static void close(ItemListActivity activity) {
        find(activity.getWindow().getDecorView(), ImageButton.class, null).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void favouritesAndSearchScreens() throws Exception {
        FavoritosActivity favourites = screen(FavoritosActivity.class, ANA);
        // The first account's favourites are ids 1 and 5, both starred.
        shows(favourites, null, "Andes Música*,Samba Som*,");
        // Typing filters the grid. The match is channel 2, which is not a favourite of this
        // account.
        shows(favourites, "pampa", "Pampa Noticias,");
        favourites.gridView.performItemClick(null, 0, 0);
        played(2);
        close(favourites);

        // favorito is per email: channel 2 is Luis's.
        BuscarActivity search = screen(BuscarActivity.class, "luis.gomez@example.com");
        // The same channel shows starred when the second account searches.
        shows(search, "pampa", "Pampa Noticias*,");
        search.gridView.performItemClick(null, 0, 0);
        played(2);
        close(search);
    }
}
