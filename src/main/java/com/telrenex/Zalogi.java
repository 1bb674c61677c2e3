/*
 * Application subclass that activates Yandex AppMetrica once per process start with the key from
 * R.string.appmetrica_api_key, then turns on automatic tracking of activity lifecycles.
 */
package com.telrenex;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class Zalogi extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Создание конфигурации AppMetrica и активация
        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key));
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        // Автоматическое отслеживание активностей.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
