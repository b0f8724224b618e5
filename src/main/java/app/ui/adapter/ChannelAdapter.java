package app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branevan.tvlatino.R;

import d.b.a.e;
import d.b.a.m.j.k;
import d.b.a.n.j;
import d.b.a.q.g.d_2;
import d.b.a.s.h;

import app.billing.TokenDecryptor;
import app.model.Channel;
import app.model.RemoveFavoriteParams;
import app.net.FavoriteRemoveTask;
import app.net.FavoriteStoreTask;
import app.net.StatusCallback;

import java.io.InputStream;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<Channel> channels;
    public Context context;

    public String userId;
    public StatusCallback callback;

    public static class ViewHolder {
        public TextView name;
        public ImageView image;
        public ImageView favoriteIcon;
    }

    public ChannelAdapter(Context context, List<Channel> list, String userId, StatusCallback callback) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.channels = list;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public Object getItem(int bootstrapItem) {
        return bootstrapItem;
    }

    @Override
    public long getItemId(int bootstrapItem) {
        return bootstrapItem;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public View getView(final int itemposition, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_canal, parent, false);
            viewholder.image = convertView.findViewById(R.id.IV_itemCanalImagen);
            viewholder.name = convertView.findViewById(R.id.TV_itemCanaleNombre);
            viewholder.favoriteIcon = convertView.findViewById(R.id.IV_itemCanalFavorito);

            convertView.setTag(viewholder);
        } else
            viewholder = (ViewHolder) convertView.getTag();

        viewholder.name.setText(channels.get(itemposition).name);

        String imageUrl = channels.get(itemposition).image;

        // Load the channel image with the logo as placeholder
        d.b.a.i requestManager = j.f.a(context);
        k streamLoader = e.a(String.class, InputStream.class, requestManager.a);
        k fileDescriptorLoader = e.a(String.class, ParcelFileDescriptor.class, requestManager.a);
        if (streamLoader == null && fileDescriptorLoader == null) {
            throw new IllegalArgumentException("Unknown type " + String.valueOf(String.class)
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
        }
        d.b.a.i.b_2 optionsApplier = requestManager.e_3;
        d.b.a.c_2 request = new d.b.a.b_2<>(String.class, streamLoader, fileDescriptorLoader, requestManager.a,
                requestManager.d_4, requestManager.c, requestManager.b, optionsApplier);
        d.b.a.i.a defaultOptions = requestManager.f;
        if (defaultOptions != null) {
            defaultOptions.a(request);
        }
        request.h_3 = imageUrl;
        request.j = true;
        request.k = R.drawable.logo_tv_latino;
        ImageView imageView = viewholder.image;
        h.a();
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        if (!request.t && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    request.a();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    request.b();
                    break;
                default:
                    break;
            }
        }
        Class transcodeClass = request.d_4;
        d.b.a.q.g.e imageTarget;
        if (d.b.a.m.k.e.b_2.class.isAssignableFrom(transcodeClass)) {
            imageTarget = new d_2(imageView);
        } else if (Bitmap.class.equals(transcodeClass)) {
            imageTarget = new d.b.a.q.g.b_2(imageView);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            imageTarget = new d.b.a.q.g.c_2(imageView);
        }
        request.a(imageTarget);

        if (channels.get(itemposition).favorite)
            viewholder.favoriteIcon.setImageResource(R.drawable.ic_favorito);
        else
            viewholder.favoriteIcon.setImageResource(R.drawable.ic_no_favorito);

        viewholder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (channels.get(itemposition).favorite) {
                    TokenDecryptor tokenDecryptor = new TokenDecryptor();
                    String decryptedToken = tokenDecryptor.readDecryptedToken(context);

                    RemoveFavoriteParams params = new RemoveFavoriteParams(userId, channels.get(itemposition).id);
                    params.token = decryptedToken;

                    FavoriteRemoveTask removeFavoriteTask = new FavoriteRemoveTask();
                    removeFavoriteTask.listener = callback;
                    removeFavoriteTask.execute(params);

                    viewholder.favoriteIcon.setImageResource(R.drawable.ic_no_favorito);
                    channels.get(itemposition).favorite = false; //actualizar el estado
                } else {
                    TokenDecryptor tokenDecryptor = new TokenDecryptor();
                    String decryptedToken = tokenDecryptor.readDecryptedToken(context);

                    RemoveFavoriteParams params = new RemoveFavoriteParams(userId, channels.get(itemposition).id);
                    params.token = decryptedToken;

                    FavoriteStoreTask storeFavoriteTask = new FavoriteStoreTask();
                    storeFavoriteTask.listener = callback;
                    storeFavoriteTask.execute(params);

                    viewholder.favoriteIcon.setImageResource(R.drawable.ic_favorito);
                    channels.get(itemposition).favorite = true; //Actualizar el estado
                }
            }
        });

        return convertView;
    }
}
