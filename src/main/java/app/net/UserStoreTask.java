/*
 * Registers or checks a user profile by POSTing the email, names, phone and Firebase id as JSON.
 * This request carries no Authorization header. doInBackground maps a 201 response to "creado" and
 * a 200 response to "verificado", and both require the JSON "status" to be "ok". Every other
 * outcome, including caught exceptions, yields an empty string. onPostExecute turns either success
 * label into true and anything else into false for the UserStoreCallback listener.
 */
package app.net;

import android.os.AsyncTask;

import app.model.ProfileInfo;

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

public class UserStoreTask extends AsyncTask {

    public String endpoint = "/api/users/store";
    /**
     * onPostExecute calls this without a null check, so it has to be set before execute.
     */
    public UserStoreCallback listener = null;
    /**
     * doInBackground returns these two fields, and onPostExecute compares against the same fields,
     * so changing either value keeps both sides consistent.
     */
    public String creado = "creado";
    public String verificado = "verificado";

    @Override
    public void onPreExecute() {
    }

    @Override
    public Object doInBackground(Object[] p) {

        String estado = "";

        // Only the first ProfileInfo is read; its email, names, phone and firebaseId become the
        // JSON body.
        ProfileInfo[] model = (ProfileInfo[]) p;
        String cadena =  "https://api.channels.example/" + this.endpoint;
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
            // Headers must be set before connect(); HttpURLConnection rejects changes after that.
            urlConnection.setRequestProperty ( "Accept", "application/json" );
            // Conexion ya ejecutada
            urlConnection.connect();

            // Objeto que contendrá los datos a enviar a api de forma de json
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("email", model[0].email);
            jsonParam.put("nombres", model[0].names);
            jsonParam.put("celular", model[0].phone);
            jsonParam.put("id_firebase", model[0].firebaseId);

            System.out.println("............ params => " + jsonParam);

            //Escritura de datos hacia el output
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,"UTF-8"));

            writer.write(jsonParam.toString());
            writer.flush();
            // Closing the writer closes the output stream, which finishes the body before the
            // response code is requested.
            writer.close();

            int HttpResult = urlConnection.getResponseCode();

            System.out.println(".................. urlConnection.getResponseCode() => " + urlConnection.getResponseCode() );

            StringBuilder sb = new StringBuilder();

            // Both 200 and 201 are accepted here; any other code skips parsing and returns "".
            if (HttpResult == HttpURLConnection.HTTP_CREATED || HttpResult == HttpURLConnection.HTTP_OK) {//201 o 200

                BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                String line = null;
                while ((line = br.readLine()) != null) {
                    sb.append(line );
                }
                br.close();

                JSONObject respuestaJSON = new JSONObject(sb.toString());
                System.out.println(".................. respuestaJSON => " + respuestaJSON);

                String resultJSON = respuestaJSON.getString("status");

                if (resultJSON.compareTo("ok") == 0) {
                    System.out.println(".................. dentro de if status");
                    // For example, 201 with {"status":"ok"} gives "creado", 200 with the same body
                    // gives "verificado", and either code with {"status":"error"} gives "".
                    if(HttpResult == HttpURLConnection.HTTP_CREATED){//201
                        estado = creado;
                    }else{//200
                        estado = verificado;
                    }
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

        // Empty on every failure path, because each catch block only logs.
        return estado;


    }

    @Override
    public void onPostExecute(Object result) {

        String estado = (String) result;

        System.out.println("################ onPostExecute estado => " + estado);
        // estado is never null, because it starts as "" and is only assigned the two fields. So ""
        // compares unequal to both and reports false.
        if(estado.compareTo(creado) == 0 || estado.compareTo(verificado) == 0){
            listener.onUserStored(true);
        }else{
            listener.onUserStored(false);
        }

    }

}
