/*
 * Posts the email and channel id from the first ChannelIdParams as JSON, with its token as a
 * bearer header, to endpoint. doInBackground returns "creado" only when the server answers 201 and
 * the body's status is "ok", and "" in every other case. No listener is attached, and
 * onPostExecute only prints the result, so a caller learns the outcome only through AsyncTask.get.
 */
package app.net;

import android.os.AsyncTask;

import app.model.ChannelIdParams;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReportTask extends AsyncTask
{

    public String endpoint = "/api/errores/store";

    @Override
    public void onPreExecute()
    {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(final Object[] params) {

        // Only element 0 is read; the caller must pass an actual ChannelIdParams[] to execute for
        // this cast to succeed.
        final ChannelIdParams[] channelIdParams = ((ChannelIdParams[]) params);

        String cadena = "https://api.example/" + endpoint;
        System.out.println("------------ => " + cadena);
        URL direccion;
        HttpURLConnection urlConnection = null;

        try {
            direccion = new URL(cadena);

            urlConnection = (HttpURLConnection) direccion.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            // Headers are set before connect, because HttpURLConnection forbids header changes
            // after connecting.
            urlConnection.setRequestProperty("Authorization", "Bearer " + channelIdParams[0].token);
            urlConnection.connect();


            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", channelIdParams[0].email);
            // The channel id is sent under the key "id_canal" next to the email.
            jsonParam.put("id_canal", channelIdParams[0].channelId);

            System.out.println("............ params => " + jsonParam);

            // Enabling doOutput makes getOutputStream turn the request into a POST; closing the
            // writer finishes the body.
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();
            writer.close();
            int HttpResult = urlConnection.getResponseCode();
            System.out.println(".................. urlConnection.getResponseCode() => "+urlConnection.getResponseCode());
            StringBuilder result = new StringBuilder();

            // Only 201 is treated as created; a 200 falls through and yields "".
            if( HttpResult == HttpURLConnection.HTTP_CREATED ){
                BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                String line;

                while( (line = in.readLine()) != null ){
                    result.append(line);
                }
                in.close();

                // A body missing "status" throws JSONException, and the method returns "".
                JSONObject jsonData = new JSONObject(result.toString());
                System.out.println(".................. respuestaJSON => "+ jsonData);
                String status = jsonData.getString("status");
                if(status.compareTo("ok") == 0){
                    System.out.println(".................. dentro de if status");
                    // The early return would skip the disconnect further down, so the connection
                    // is released here first.
                    urlConnection.disconnect();
                    return "creado";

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



        // Reached for every non-success case, including each caught exception.
        return "";
    }

    @Override
    public void onPostExecute(Object estado)
    {
        // The cast always holds because both returns of doInBackground are strings.
        String status = ((String) estado);
        System.out.println("************** onPostExecute estado => "+ status);
    }

}
