/*
 * Records a channel view by POSTing the user's email, the channel id and a view type as JSON,
 * authorized with a bearer token. doInBackground reads all values from the first ViewRequest
 * argument and computes "creado" only when the server answers 201 with status "ok", otherwise "".
 * The class has no listener field, so the result reaches onPostExecute on the main thread and is
 * only printed there.
 */
package app.net;

import android.os.AsyncTask;

import app.model.ViewRequest;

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

public class ViewStoreTask extends AsyncTask {

    public String endpoint = "/api/vistas/store";

    @Override
    public void onPreExecute() {
        System.out.println("------------ antes del hilo ");
    }

    @Override
    public Object doInBackground(Object[] arg0) {

        String estado = "";

        // Only the first ViewRequest is used; it supplies the token plus the three body fields.
        ViewRequest[] model = (ViewRequest[]) arg0;//se obtienen los parametros
        String cadena =  "https://api.channels.example/" + this.endpoint;
        String token = model[0].token;
        System.out.println("------------ => " + cadena);

        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(cadena);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            // Enabling output makes the connection send a POST once the body is written.
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            // es sinonimo de post
            urlConnection.setRequestProperty ( "Content-Type", "application/json" );
            urlConnection.setRequestProperty ( "Accept", "application/json" );
            // Must be set before connect() below, since HttpURLConnection rejects header changes
            // once connected.
            urlConnection.setRequestProperty ( "Authorization","Bearer " + token);
            // Conexion ejecutada
            urlConnection.connect();

            // Objeto que contendrá los datos a enviar a api de forma de json
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", model[0].email);
            jsonParam.put("id_canal", model[0].channelId);
            // The type is sent under the key "tipo", alongside "email" and "id_canal".
            jsonParam.put("tipo", model[0].type);

            System.out.println("............ params => " + jsonParam);

            //Escritura de datos hacia el output
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,"UTF-8"));

            writer.write(jsonParam.toString());
            writer.flush();
            // Closing the writer closes the output stream and completes the body before
            // getResponseCode sends the request.
            writer.close();

            int HttpResult = urlConnection.getResponseCode();

            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode() );

            StringBuilder sb = new StringBuilder();

            // Only 201 is treated as stored; a 200 response, even with {"status":"ok"}, leaves
            // estado empty.
            if (HttpResult == HttpURLConnection.HTTP_CREATED) {//201

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line );
                }
                br.close();

                JSONObject respuestaJSON = new JSONObject(sb.toString());
                System.out.println(".................. respuestaJSON => " + respuestaJSON);

                // A body without "status" throws JSONException, which is caught below and leaves
                // estado as "".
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

        // Returns "creado" or ""; exceptions are logged and never propagated.
        return estado;


    }

    @Override
    public void onPostExecute(Object result) {

        // The cast holds because doInBackground returns a String on every path.
        String estado = (String) result;

        System.out.println("************** onPostExecute estado => " + estado);


    }
}
