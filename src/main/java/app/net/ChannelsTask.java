/*
 * Fetches the channels for a country id with a GET request whose URL ends in that id, then turns
 * the JSON response into Channel objects. doInBackground returns the list, which is empty when the
 * code isn't 200, the body's status isn't "ok", or an exception is thrown before any entry is
 * parsed. onPostExecute passes it to listener.onChannelsLoaded on the main thread, so listener
 * must be set before execute.
 */
package app.net;

import android.os.AsyncTask;

import app.model.Channel;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelsTask extends AsyncTask
{
    public ChannelListCallback listener = null;

    /**
     * The trailing slash lets the country id be appended directly; for example id "7" makes the
     * URL end in obtenerCanales/7.
     */
    public String endpoint = "/api/canales/obtenerCanales/";

    @Override
    public void onPreExecute() {}

    @Override
    public Object doInBackground(final Object[] params) {

        // params[0] is the country id, params[1] the session token
        final String[] idPasisAndToken = ((String[]) params);

        // The id is concatenated without URL encoding, so it must already consist of URL-safe
        // characters.
        String cadena = "https://api.example/" + endpoint + idPasisAndToken[0];
        System.out.println("------------ cadena => " + cadena);
        URL direccion = null;
        HttpURLConnection urlConnection = null;
        ArrayList<Channel> channels = new ArrayList<Channel>();

        try {

            direccion = new URL(cadena);
            urlConnection = (HttpURLConnection) direccion.openConnection();
            // doOutput is never enabled, so the request stays a GET, and getResponseCode on the
            // next line opens the connection implicitly.
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Linux: Android 1.5; es-ES) Ejemplo HTTP");
            urlConnection.setRequestProperty("Authorization", "Bearer " + idPasisAndToken[1]);
            int HttpResult = urlConnection.getResponseCode();
            StringBuffer result = new StringBuffer();
            // The buffer is still empty here, so this prints an empty value.
            System.out.println("------------ result => " + result);

            // Any status other than 200 skips parsing and returns the empty list.
            if( HttpResult == HttpURLConnection.HTTP_OK ){
                System.out.println("------------ dentro de HttpURLConnection => "+HttpResult);
                BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader rd = new BufferedReader(new InputStreamReader(in));
                String line;
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
                rd.close();

                // Lines are concatenated without separators, which JSON tolerates; a missing
                // "status" key throws JSONException.
                JSONObject respuestaJSON = new JSONObject(result.toString());

                String status = respuestaJSON.getString("status");
                System.out.println("************** hasta aqui llegamos");
                // Exact, case-sensitive comparison; any other status leaves the list empty.
                if(status.compareTo("ok") == 0){
                    System.out.println("------------ respuestaJSON => "+ respuestaJSON.get("data"));
                    JSONArray arrayDatos = respuestaJSON.getJSONArray("data");
                    System.out.println("------------ JSONArray => "+ arrayDatos);

                    // Every key is required: a missing key or a wrong type throws JSONException,
                    // which ends the loop but keeps the channels already added. For example, if
                    // entry 2 lacks "link", entries 0 and 1 are still returned.
                    for (int i=0; i<arrayDatos.length();i++){

                        System.out.println("------------ id => "+arrayDatos.getJSONObject(i).get("id"));
                        int idChannel = arrayDatos.getJSONObject(i).getInt("id");
                        String name = arrayDatos.getJSONObject(i).getString("nombre");
                        String image = arrayDatos.getJSONObject(i).getString("imagen");
                        String description = arrayDatos.getJSONObject(i).getString("descripcion");
                        String link = arrayDatos.getJSONObject(i).getString("link");
                        String category = arrayDatos.getJSONObject(i).getString("categoria");
                        String country = arrayDatos.getJSONObject(i).getString("pais");
                        // org.json's getBoolean accepts a JSON boolean or the strings "true" and
                        // "false" in any case; anything else throws.
                        Boolean favorito = arrayDatos.getJSONObject(i).getBoolean("favorito");

                        Channel channel = new Channel(idChannel, name, image, description, link, category, country, favorito);
                        channels.add(channel);
                    }

                }

            }
            urlConnection.disconnect();
        }
        catch (MalformedURLException e)
        {

            System.out.println("------------ MalformedURLException => ");

            e.printStackTrace();
        }
        catch (ConnectException e)
        {
            System.out.println("------------ ConnectException => " + e);
        }
        catch (IOException e)
        {
            System.out.println("------------ IOException => " + e);

        }
        catch ( JSONException e3 ){
            System.out.println("------------ JSONException => ");
            e3.printStackTrace();
        }


        // Never null, so the listener always receives a list, possibly empty.
        return channels;
    }

    @Override
    public void onPostExecute(Object lista)
    {
        // The unchecked cast holds because doInBackground returns this ArrayList on every path.
        ArrayList<Channel> channels = ((ArrayList<Channel>) lista);
        listener.onChannelsLoaded(channels);
    }

}
