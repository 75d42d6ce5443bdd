/*
 * Stand-in for the bedside terminal's native library bp-jni, which
 * com.mitenia.bpgpio.gpio.GpioDevice loads with System.loadLibrary("bp-jni").
 * On the terminal it drives the blood-pressure module's GPIO pins (CS, power,
 * LDO). There are no pins here: it only keeps the level last set on each one.
 *
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *        -o target/native/libbp-jni.so stubs/native/bp-jni.c
 */
#include <jni.h>

static volatile jint cs_level;
static volatile jint power_level;
static volatile jint ldo_level;

JNIEXPORT void JNICALL
Java_com_mitenia_bpgpio_gpio_GpioDevice_setCsPin(JNIEnv *env, jobject thiz, jint level)
{
    (void) env;
    (void) thiz;
    cs_level = level;
}

JNIEXPORT void JNICALL
Java_com_mitenia_bpgpio_gpio_GpioDevice_setPowerPin(JNIEnv *env, jobject thiz, jint level)
{
    (void) env;
    (void) thiz;
    power_level = level;
}

JNIEXPORT void JNICALL
Java_com_mitenia_bpgpio_gpio_GpioDevice_setLdoPin(JNIEnv *env, jobject thiz, jint level)
{
    (void) env;
    (void) thiz;
    ldo_level = level;
}
