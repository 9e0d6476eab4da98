/*
 * Tests MainActivity under Robolectric against a local HTTP LED board: the board's address is
 * saved in preferences before launch, each button gesture must reach the board as a colour, and
 * ConexionWeb must return failures as text.
 */
package com.example.ejemplohilos;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void cadaGestoEnviaSuColorALaPlaca() throws Exception {
        PlacaLed placa = new PlacaLed();
        // This must run before buildActivity so the address is stored when the activity starts;
        // commit writes synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajustes", 0).edit()
                .putString("placa", placa.direccion).commit();
        Intent inicio = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.ejemplohilos");
        MainActivity m = Robolectric.buildActivity(MainActivity.class, inicio).setup().get();
        assertEquals(MainActivity.class.getName(), inicio.getComponent().getClassName());

        m.bAzul.performClick();
        // The request may arrive after performClick returns, so poll waits up to 10 seconds; a
        // timeout yields null and fails the assertion.
        assertEquals("AZUL", placa.colores.poll(10, SECONDS));
        m.bAzulOff.performClick();
        assertEquals("OFF", placa.colores.poll(10, SECONDS));
        // Long presses on the same buttons must send other colours.
        m.bAzul.performLongClick();
        assertEquals("ROJO", placa.colores.poll(10, SECONDS));
        m.bAzulOff.performLongClick();
        assertEquals("VERDE", placa.colores.poll(10, SECONDS));
    }

    @Test
    public void conexionWebDevuelveLosErroresComoTexto() throws Exception {
        PlacaLed placa = new PlacaLed();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any path without "/LED=" gets 404, which must be returned as "ERROR: " plus the reason
        // phrase.
        assertEquals("ERROR: Not Found\n", m.ConexionWeb("http://" + placa.direccion + "/otra"));
        // Stopping the server immediately makes the next request be refused.
        placa.servidor.stop(0);
        assertEquals("Connection refused", m.ConexionWeb("http://" + placa.direccion + "/LED=AZUL"));
    }
}
