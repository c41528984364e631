package host;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GL driver and screen, which are a renderer and are not rebuilt here. A GL10
 * that is also a GL11: glGenTextures hands out new names from 1 up, glGetFloatv gives an identity
 * matrix, and every other call draws nothing and returns its type's default.
 */
public final class GlStub {

  private GlStub() {}

  public static GL10 create() {
    int[] next = { 1 };
    return (GL10) Proxy.newProxyInstance( GL10.class.getClassLoader(),
      new Class<?>[] { GL10.class, GL11.class }, ( proxy, m, a ) -> {
        if ( m.getName().equals( "glGenTextures" ) && a[1] instanceof int[] ) {
          for ( int i = 0; i < (int) a[0]; i++ ) ((int[]) a[1])[(int) a[2] + i] = next[0]++;
        } else if ( m.getName().equals( "glGetFloatv" ) && a[1] instanceof float[] ) {
          for ( int i = 0; i < 16; i++ ) ((float[]) a[1])[(int) a[2] + i] = ( i % 5 == 0 ) ? 1.0f : 0.0f;
        }
        Class<?> r = m.getReturnType();
        return ( r.isPrimitive() && r != void.class ) ? Array.get( Array.newInstance( r, 1 ), 0 ) : null;
      } );
  }

}
