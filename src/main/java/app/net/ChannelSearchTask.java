package app.net;

import android.os.AsyncTask;

import app.model.Channel;
import app.model.ChannelSearchParams;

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
 * Searches channels by name: it POSTs the user's email and search text as JSON, with a bearer
 * token, to the search endpoint on a background thread via AsyncTask. A 200 reply with status "ok"
 * has its data array turned into Channel objects, which reach the listener on the main thread.
 * Failures are only logged, so the listener always gets a list, which may be empty or may hold
 * only the entries parsed before an error.
 */
public class ChannelSearchTask extends AsyncTask {
        /**
         * Needs to be assigned before execute, since onPostExecute calls it directly.
         */
        public ChannelListCallback listener = null;
        /**
         * Appended to the fixed domain; it can be replaced before the task runs.
         */
        public String searchPath = "/api/canales/obtenerCanalesBuscar";

    @Override
    public void onPreExecute() {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(Object[] objectsParams) {
        // Works only when execute receives an actual ChannelSearchParams[]; element 0 supplies all
        // inputs. An unset token produces the header text "Bearer null".
        ChannelSearchParams[] params = (ChannelSearchParams[])objectsParams;

        String dominio = "https://channels.example/";
        String cadena = dominio + searchPath;

        String token = params[0].token;
        // Initialised outside the try block, so the returned value is never null, even after an
        // exception.
        ArrayList<Channel> resChannels = new ArrayList<Channel>();
        System.out.println("------------ => " + cadena);

        try {
            URL url = new URL(cadena);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // Turning on output allows the JSON body, and it makes HttpURLConnection send a POST.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // Headers must be in place before connect, which locks the request properties.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer "+token);
            urlConnection.connect();
            JSONObject params2 = new JSONObject();
            params2.put("email", params[0].email);
            // The search text is sent under the key nombre_canal, next to email.
            params2.put("nombre_canal", params[0].channelName);
            System.out.println("............ params => "+params2);
            OutputStream outputstream = urlConnection.getOutputStream();
            BufferedWriter bufferWriter = new BufferedWriter(new OutputStreamWriter(outputstream, "UTF-8"));
            bufferWriter.write(params2.toString());
            bufferWriter.flush();
            // The body must be closed before the response code is requested, because that call
            // completes the request.
            bufferWriter.close();

            int responseCode = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode());

            StringBuilder result = new StringBuilder();


            // Replies with any code other than 200 return the list empty.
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

                // Anything other than an exact "ok" status skips parsing.
                if (status.compareTo("ok") == 0) {
                    System.out.println("------------ respuestaJSON => " + respJSON.get("data"));
                    JSONArray respJSONArray = respJSON.getJSONArray("data");
                    System.out.println("------------ JSONArray => " + respJSONArray);
                    // Every entry must carry all eight fields, or getInt, getString or getBoolean
                    // throws and ends the loop. Entries already added stay, so a bad third entry
                    // still delivers the first two.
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
            // Skipped whenever an exception leaves the try block early.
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
                // Safe to cast, because doInBackground returns only this list type; it runs on the
                // main thread.
                ArrayList<Channel>  result = (ArrayList<Channel>) o;
                listener.onChannelsLoaded(result);
        }
}
