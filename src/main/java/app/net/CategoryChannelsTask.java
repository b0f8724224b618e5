package app.net;

import android.os.AsyncTask;

import app.model.Channel;
import app.model.CategoryParams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs a JSON body with the user's email and category to the category-channels endpoint,
 * authorised by a bearer token, on a background thread via AsyncTask. If the reply is 200 with
 * status "ok", each entry of its data array becomes a Channel. The list goes to the listener on
 * the main thread. Errors are logged rather than thrown, so the listener always receives a list,
 * possibly empty or holding only the entries parsed before a failure.
 */
public class CategoryChannelsTask extends AsyncTask {
        /**
         * Must be set before execute, because onPostExecute calls it without a null check.
         */
        public ChannelListCallback listener = null;
        /**
         * Appended to the fixed domain; public, so it can be changed before the task runs.
         */
        public String categoryPath = "/api/canales/obtenerCanalesCategoria";
    @Override
    public void onPreExecute() {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(Object[] objectsParams) {
        // The array given to execute must be a real CategoryParams[], or this cast fails. Only
        // element 0 is read, and its token should be set first, because a null token becomes the
        // header text "Bearer null".
        CategoryParams[] params = (CategoryParams[])objectsParams;

        String dominio = "https://channels.example/";
        String cadena = dominio + categoryPath;

        String token = params[0].token;
        // Created before the try block, so every exit path returns a non-null list.
        ArrayList<Channel> resChannels = new ArrayList<Channel>();
        System.out.println("------------ => " + cadena);

        try {
            URL url = new URL(cadena);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // Enabling output lets a request body be written, and HttpURLConnection then sends the
            // request as POST instead of GET.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Request properties must be set before connect; setting them afterwards throws
            // IllegalStateException.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer "+token);
            urlConnection.connect();
            // Body keys are email and categoria, both taken from the first parameter object.
            JSONObject params2 = new JSONObject();
            params2.put("email", params[0].email);
            params2.put("categoria", params[0].category);
            System.out.println("............ params => "+params2);
            OutputStream outputstream = urlConnection.getOutputStream();
            BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(outputstream, "UTF-8"));
            bufferWriter.write(params2.toString());
            bufferWriter.flush();
            // Closing ends the body; this must finish before the response code is read, since
            // reading it completes the exchange.
            bufferWriter.close();

            int responseCode = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode());

            StringBuilder result = new StringBuilder();


            // Any code other than 200 leaves the list empty.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line = "";
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                reader.close();
                JSONObject respJSON = new JSONObject(result.toString());
                System.out.println(".................. respuestaJSON => " + respJSON);

                String status = respJSON.getString("status");

                // Only an exact, case-sensitive "ok" leads to parsing data; any other status
                // returns the empty list.
                if (status.compareTo("ok") == 0) {
                    System.out.println("------------ respuestaJSON => " + respJSON.get("data"));
                    JSONArray respJSONArray = respJSON.getJSONArray("data");
                    System.out.println("------------ JSONArray => " + respJSONArray);
                    // Each entry needs all of id, nombre, imagen, descripcion, link, categoria,
                    // pais and favorito. A missing one throws JSONException and ends the loop, so
                    // data [a, b, c] with c incomplete delivers [a, b].
                    for (int i = 0; i < respJSONArray.length(); i++) {
                        System.out.println("------------ id => " + respJSONArray.getJSONObject(i).get("id"));
                        int id = respJSONArray.getJSONObject(i).getInt("id");
                        String name = respJSONArray.getJSONObject(i).getString("nombre");
                        String image = respJSONArray.getJSONObject(i).getString("imagen");
                        String description = respJSONArray.getJSONObject(i).getString("descripcion");
                        String link = respJSONArray.getJSONObject(i).getString("link");
                        String category = respJSONArray.getJSONObject(i).getString("categoria");
                        String country = respJSONArray.getJSONObject(i).getString("pais");
                        Boolean favorite = respJSONArray.getJSONObject(i).getBoolean("favorito");

                        Channel myChannel = new Channel(id, name, image, description, link, category, country, favorite);
                        resChannels.add(myChannel);
                    }
                }
            }
            // Called only when no exception occurred; the catch branches skip it.
            urlConnection.disconnect();
        } catch( MalformedURLException ex1){
            System.out.println("------------ MalformedURLException => ");
            ex1.printStackTrace();
        }
        catch (java.net.ConnectException ex2) {
            System.out.println("------------ ConnectException => " + ex2);
        } catch (IOException ex3) {
            System.out.println("------------ IOException => " + ex3);
        } catch (JSONException e) {
            System.out.println("------------ JSONException => ");
            e.printStackTrace();

        }
        return resChannels;
    }

        @Override
        public void onPostExecute(Object o) {
             // The unchecked cast holds because doInBackground always returns an ArrayList of
             // Channel; this runs on the main thread.
             ArrayList<Channel>  result = (ArrayList<Channel>) o;
                listener.onChannelsLoaded(result);
        }
}
