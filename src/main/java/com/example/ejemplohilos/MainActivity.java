/*
 * Sends HTTP requests to an LED board whose address is read from the "ajustes" preferences, with
 * one request path per button gesture. Short and long presses on the two buttons each start a new
 * Tarea, which runs ConexionWeb off the main thread. ConexionWeb returns the response body or an
 * error text, which onPostExecute receives but does not use.
 */
package com.example.ejemplohilos;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    Button bAzul;
    Button bAzulOff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Direccion de la placa LED; por defecto la de siempre
        String placa = getSharedPreferences("ajustes", MODE_PRIVATE).getString("placa", "10.177.53.42");

        bAzul = findViewById(R.id.button);
        bAzulOff = findViewById(R.id.button2);

        bAzul.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new task is needed on every click because an AsyncTask instance can be
                // executed only once.
                Tarea t1 = new Tarea();

                t1.execute("http://" + placa + "/LED=AZUL");
            }
        });

        bAzulOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tarea t2 = new Tarea();
                t2.execute("http://" + placa + "/LED=OFF");
            }
        });

        bAzul.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Tarea t3 = new Tarea();
                t3.execute("http://" + placa + "/LED=ROJO");
                // Returning true consumes the long press, so only LED=ROJO is sent and not the
                // short-click LED=AZUL as well.
                return true;
            }
        });

        bAzulOff.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Tarea t4 = new Tarea();
                t4.execute("http://" + placa + "/LED=VERDE");
                return true;
            }
        });
    }

    /**
     * Never throws. It returns the body with "\n" after each line, "ERROR: " plus the status
     * message when the code is not 200, or the exception message after a failure.
     */
    String ConexionWeb(String direccion)
    {
        String pagina = "";
        HttpURLConnection conexion=null;

        try
        {
            URL url=new URL(direccion);

            //abrir una conexion http usando la url
            conexion=(HttpURLConnection)url.openConnection();

            //el "200" significa que se ha establecido correctamente la conexion
            if(conexion.getResponseCode()==HttpURLConnection.HTTP_OK)
            {
                BufferedReader reader=new BufferedReader(new InputStreamReader(conexion.getInputStream()));

                String linea=reader.readLine();

                while(linea!=null)
                {
                    // For example, body lines "A" and "B" give "A\nB\n".
                    pagina+=linea+"\n";
                    linea=reader.readLine();
                }
                reader.close();
            }
            else  //si se ha producido un error
                pagina+="ERROR: "+conexion.getResponseMessage()+"\n";
        }
        catch(Exception e) //error de conexion u otro problema
        {
            pagina+=e.getMessage();
        }
        finally
        {
            //desconectar el objeto de la url
            if(conexion!=null)
                conexion.disconnect();
        }
        return pagina;
    }

    public class Tarea  extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            // Only the first URL is used, and any further arguments are ignored.
            return ConexionWeb(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
