/*
 * Starts AppMetrica analytics once per process: activates it with the shared key, turns on
 * activity auto-tracking, then reports a launch event carrying the package name.
 */
package com.ixterex.ereror;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class appsetrica extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(appstants.metricaKey).build();
        // Activation has to come before the auto-tracking and event calls below.
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetrica.reportEvent("Запуск приложения " + getPackageName());
    }
}
