/*
 * Binds a list of Channel objects to item rows, each showing a name, an image loaded by Glide and
 * a favorite icon. Tapping the icon sends an add or remove request with the stored decrypted token
 * through a background task, and StatusCallback gets the task's result. The icon and the channel's
 * favorite flag are flipped at the moment of the tap, so the shown state reflects the request
 * rather than the server's answer.
 */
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

import com.bumptech.glide.Glide;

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
    /**
     * The list is kept by reference, so the favorite flags written on tap change the caller's
     * Channel objects.
     */
    public List<Channel> channels;
    public Context context;

    public String email;
    /**
     * Passed to every favorite task as its listener, and it receives the outcome of the server
     * call.
     */
    public StatusCallback callback;

    /**
     * Caches the three child views on the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    public static class ViewHolder {
        public TextView name;
        public ImageView image;
        public ImageView favoriteIcon;
    }

    public ChannelAdapter(Context context, List<Channel> list, String email, StatusCallback callback) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.channels = list;
        this.email = email;
        this.callback = callback;
    }

    @Override
    public Object getItem(int bootstrapItem) {
        // Returns the position itself, boxed as an Integer, rather than the Channel at that
        // position.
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
        // A null convertView means a new row is inflated and its holder is attached. Otherwise the
        // holder stored on the recycled row is reused.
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
        Glide.with(context).load(imageUrl).placeholder(R.drawable.logo_tv_latino).into(viewholder.image);

        // The icon is set on every bind, so a recycled row never keeps the previous channel's
        // icon.
        if (channels.get(itemposition).favorite)
            viewholder.favoriteIcon.setImageResource(R.drawable.ic_favorito);
        else
            viewholder.favoriteIcon.setImageResource(R.drawable.ic_no_favorito);

        // A new listener is attached on each bind, so the captured itemposition always matches the
        // channel the row currently shows.
        viewholder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks the channel's current flag at tap time, so repeated taps alternate
                // between remove and store.
                if (channels.get(itemposition).favorite) {
                    TokenDecryptor tokenDecryptor = new TokenDecryptor();
                    String decryptedToken = tokenDecryptor.readDecryptedToken(context);

                    // The same RemoveFavoriteParams type, holding the email, channel id and token,
                    // is used for both the remove and the store tasks.
                    RemoveFavoriteParams params = new RemoveFavoriteParams(email, channels.get(itemposition).id);
                    params.token = decryptedToken;

                    FavoriteRemoveTask removeFavoriteTask = new FavoriteRemoveTask();
                    removeFavoriteTask.listener = callback;
                    removeFavoriteTask.execute(new RemoveFavoriteParams[]{params});

                    // Updated before the task finishes, and nothing here resets the icon if the
                    // request fails.
                    viewholder.favoriteIcon.setImageResource(R.drawable.ic_no_favorito);
                    channels.get(itemposition).favorite = false; //actualizar el estado
                } else {
                    TokenDecryptor tokenDecryptor = new TokenDecryptor();
                    String decryptedToken = tokenDecryptor.readDecryptedToken(context);

                    RemoveFavoriteParams params = new RemoveFavoriteParams(email, channels.get(itemposition).id);
                    params.token = decryptedToken;

                    FavoriteStoreTask storeFavoriteTask = new FavoriteStoreTask();
                    storeFavoriteTask.listener = callback;
                    storeFavoriteTask.execute(new RemoveFavoriteParams[]{params});

                    viewholder.favoriteIcon.setImageResource(R.drawable.ic_favorito);
                    channels.get(itemposition).favorite = true; //Actualizar el estado
                }
            }
        });

        return convertView;
    }
}
