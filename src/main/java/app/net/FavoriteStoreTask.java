/*
 * Records a channel as a user favorite by POSTing a JSON body with the user's email and the
 * channel id, authorized with a bearer token. doInBackground reads all three values from the first
 * RemoveFavoriteParams argument and returns "creado" only when the server answers 201 with status
 * "ok". It returns an empty string in every other case, including caught exceptions. onPostExecute
 * hands that string, unchanged, to the StatusCallback listener on the main thread.
 */
package app.net;

import android.os.AsyncTask;

import app.model.RemoveFavoriteParams;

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

public class FavoriteStoreTask extends AsyncTask {

    public String endpoint = "/api/favoritos/store";
    /**
     * onPostExecute calls this without a null check, so it has to be set before execute.
     */
    public StatusCallback listener = null;

    @Override
    public void onPreExecute() {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(Object[] arg0) {

        String estado = "";

        // Only the first element is used; it supplies the token, email and channelId sent below.
        RemoveFavoriteParams[] model = (RemoveFavoriteParams[]) arg0;//se obtienen los parametros
        String cadena =  "https://api.channels.example/" + this.endpoint;
        String token = model[0].token;
        System.out.println("------------ => " + cadena);

        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(cadena);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // Enabling output makes HttpURLConnection send a POST once the body is written,
            // because no method is set explicitly.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // es sinonimo de post
            urlConnection.setRequestProperty ( "Content-Type", "application/json" );
            urlConnection.setRequestProperty ( "Accept", "application/json" );
            // All headers must be set before connect(), since HttpURLConnection refuses header
            // changes once the connection is open.
            urlConnection.setRequestProperty ( "Authorization","Bearer " + token);
            // Conexion ejecutada
            urlConnection.connect();

            // Objeto que contendrá los datos a enviar a api de forma de json
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", model[0].email);
            jsonParam.put("id_canal", model[0].channelId);

            System.out.println("............ params => " + jsonParam);

            //Escritura de datos hacia el output
            OutputStream os = urlConnection.getOutputStream();
            // The body is encoded as UTF-8 explicitly, matching the JSON content type declared
            // above.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,"UTF-8"));

            writer.write(jsonParam.toString());
            writer.flush();
            // Closing the writer also closes the output stream, which completes the request body
            // before the response code is read.
            writer.close();

            int HttpResult = urlConnection.getResponseCode();

            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode() );

            StringBuilder sb = new StringBuilder();

            // Only 201 counts as success. For example, 201 with {"status":"ok"} gives "creado",
            // while 200 with the same body, or 201 with {"status":"error"}, gives "".
            if (HttpResult == HttpURLConnection.HTTP_CREATED) {//201

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line );
                }
                br.close();

                // A body without "status" makes getString throw JSONException, which leaves estado
                // empty.
                JSONObject respuestaJSON = new JSONObject(sb.toString());
                System.out.println(".................. respuestaJSON => " + respuestaJSON);

                String resultJSON = respuestaJSON.getString("status");

                if (resultJSON.compareTo("ok") == 0) {
                    System.out.println(".................. dentro de if status");
                    estado = "creado";
                }
            }
            urlConnection.disconnect();
        } catch (MalformedURLException e) {
            System.out.println("------------ MalformedURLException => ");
            e.printStackTrace();

        } catch (ConnectException e) {
            System.out.println("------------ ConnectException => " + e );

        } catch (IOException e) {
            System.out.println("------------ IOException => " + e );

        } catch (JSONException e) {
            System.out.println("------------ JSONException => ");
            e.printStackTrace();
        }

        // The empty string is the only failure signal the listener receives; the cause is only
        // printed.
        return estado;


    }

    @Override
    public void onPostExecute(Object result) {

        // The cast holds because doInBackground always returns a String, either "creado" or "".
        String estado = (String) result;

        System.out.println("************** onPostExecute estado => " + estado);
        listener.onStatusChanged(estado);


    }

}
