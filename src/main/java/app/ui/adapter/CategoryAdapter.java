/*
 * Supplies the pages of a tab pager from a fixed array of 18 localized titles, and that array sets
 * both the page count and each page's title. getItem builds a fresh fragment for each position,
 * with the email and, for every position except 0, the title at that index as its argument.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.branevan.tvlatino.R;

import app.ui.CategoriasFragment;
import app.ui.MasVistosFragment;
import app.ui.PaisesFragment;

/**
 * Home pages: most viewed, then three categories, then the countries; every page gets the user's
 * email with its title.
 */
public class CategoryAdapter extends FragmentStatePagerAdapter {

    public String email = "";
    public String[] categories;

    public CategoryAdapter(FragmentManager fm, String email, Context context) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed, and the other
        // pages are held at most at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        System.out.println("........................Dentro de CategoryAdapter");
        this.email = email;
        // The order of this array defines the pages: index 0 is the most-viewed page, 1 to 3 are
        // categories, and 4 to 17 are countries. Adding or moving an entry shifts which fragment
        // type each title gets.
        categories = new String[]{
                context.getResources().getString(R.string.m_canales),
                context.getResources().getString(R.string.m_musica),
                context.getResources().getString(R.string.m_infantil),
                context.getResources().getString(R.string.m_noticias),
                context.getResources().getString(R.string.m_argentina),
                context.getResources().getString(R.string.m_bolivia),
                context.getResources().getString(R.string.m_brasil),
                context.getResources().getString(R.string.m_chile),
                context.getResources().getString(R.string.m_colombia),
                context.getResources().getString(R.string.m_costa_rica),
                context.getResources().getString(R.string.m_ecuador),
                context.getResources().getString(R.string.m_espania),
                context.getResources().getString(R.string.m_honduras),
                context.getResources().getString(R.string.m_mexico),
                context.getResources().getString(R.string.m_paraguay),
                context.getResources().getString(R.string.m_peru),
                context.getResources().getString(R.string.m_republica_dominicana),
                context.getResources().getString(R.string.m_venezuela)
        };
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        args.putString("email", email);
        // Position 0 receives only the email, so its title string is used only by getPageTitle.
        if (position == 0) {
            fragment = new MasVistosFragment();
        } else if (position < 4) {
            fragment = new CategoriasFragment();
            args.putString("categoria", categories[position]);
        } else {
            fragment = new PaisesFragment();
            args.putString("pais", categories[position]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The count comes from the titles array, so getItem's index ranges stay valid only while
        // the array keeps at least four entries.
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }
}
