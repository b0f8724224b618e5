package app.ui.adapter;

import android.content.Context;

import c.l.a.j;
import c.l.a.q;

import com.branevan.tvlatino.R;

public class CategoryAdapter extends q {

    public String category = "";
    public String[] categories;

    public CategoryAdapter(j fm, String category, Context context) {
        super(fm, 1);

        System.out.println("........................Dentro de CategoryAdapter");
        this.category = category;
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

}
