/*
 * Posts the email and country from the first SessionParams as JSON, with its token as a bearer
 * header, and parses the 200 response into a list of Channel objects. The list comes back empty
 * when the code is not 200, the body's status is not "ok", or an exception occurs before any entry
 * is parsed; entries parsed before a failure are kept. onPostExecute hands the list to
 * listener.onChannelsLoaded on the main thread, so listener must be assigned before execute.
 */
package app.net;

import android.os.AsyncTask;

import app.model.Channel;
import app.model.SessionParams;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryChannelsTask extends AsyncTask
{
    /**
     * Must be set before execute; receives a non-null list on the main thread.
     */
    public ChannelListCallback listener = null;

    public String endpoint = "/api/canales/obtenerCanalesPais";

    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // Only element 0 is used. The cast requires the caller to pass an actual SessionParams[]
        // to execute, because doInBackground receives that exact array.
        final SessionParams[] sessionParams = ((SessionParams[]) params);

        String cadena = "https://api.example/" + endpoint;
        System.out.println("------------ => " + cadena);
        URL direccion;
        HttpURLConnection urlConnection = null;
        ArrayList<Channel> channels = new ArrayList<Channel>();

        try {
            direccion = new URL(cadena);

            urlConnection = (HttpURLConnection) direccion.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            // All headers precede connect, since HttpURLConnection throws if request properties
            // change after connecting.
            urlConnection.setRequestProperty("Authorization", "Bearer " + sessionParams[0].token);
            urlConnection.connect();


            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", sessionParams[0].email);
            // The country travels in the body under "pais", not in the URL path.
            jsonParam.put("pais", sessionParams[0].country);

            System.out.println("............ params => " + jsonParam);

            // doOutput being true makes getOutputStream switch the request to POST; closing the
            // writer below completes the body.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();
            writer.close();
            // getResponseCode sends the request if needed and blocks for the status; the repeated
            // call on the print line reuses the stored code.
            int HttpResult = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => "+urlConnection.getResponseCode());
            StringBuilder result = new StringBuilder();

            // Only 200 is parsed; any other code returns the empty list.
            if( HttpResult == HttpURLConnection.HTTP_OK ){

                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                while( (line = in.readLine()) != null ){
                    result.append(line);
                }
                in.close();

                // A body that is not a JSON object, or lacks "status", throws JSONException and
                // ends in the catch block.
                JSONObject jsonData = new JSONObject(result.toString());
                System.out.println(".................. respuestaJSON => "+ jsonData);
                String status = jsonData.getString("status");

                // Exact, case-sensitive comparison; for example "OK" leaves the list empty.
                if(status.compareTo("ok") == 0) {

                    System.out.println("------------ respuestaJSON => " + jsonData.get("data"));
                    JSONArray arrayDatos = jsonData.getJSONArray("data");
                    System.out.println("------------ JSONArray => " + arrayDatos);

                    // Every entry needs all eight keys with matching types; the first bad entry
                    // throws JSONException and stops the loop, keeping earlier channels. For
                    // example, if entry 3 has a string "id" that isn't numeric, entries 0 to 2 are
                    // returned.
                    for (int i = 0; i < arrayDatos.length(); i++) {

                        System.out.println("------------ id => " + arrayDatos.getJSONObject(i).get("id"));
                        int idChannel = arrayDatos.getJSONObject(i).getInt("id");
                        String name = arrayDatos.getJSONObject(i).getString("nombre");
                        String image = arrayDatos.getJSONObject(i).getString("imagen");
                        String description = arrayDatos.getJSONObject(i).getString("descripcion");
                        String link = arrayDatos.getJSONObject(i).getString("link");
                        String category = arrayDatos.getJSONObject(i).getString("categoria");
                        String country = arrayDatos.getJSONObject(i).getString("pais");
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



        // Never null: an empty list stands for every failure case.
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
