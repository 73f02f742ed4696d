/*
 * Looks up the host app's Android resource ids by type and name, so code can find resources from
 * strings. The static method reflects over the app's generated R nested classes and can return int
 * arrays. The instance methods call Resources.getIdentifier on a singleton built from the
 * application context.
 */
package com.ralvafen.paysdk.support;

import android.content.Context;
import android.content.res.Resources;

public class MResource {
	private Context context;
	private String packageName;
	private Resources res;

	private static MResource resource;

	/**
	 * Compares the part after '$' in each nested class name, so "pkg.R$layout" matches "layout",
	 * then reads the named static field. Returns the field value as an Object, or Integer 0 when
	 * the R class, nested class or field is not found.
	 */
	public static Object getIdByName(Context context, String className, String name) {
		String packageName = context.getPackageName();
		Class r = null;
		Object id = 0;
		try {
			Class[] classes = Class.forName(packageName + ".R").getClasses();
			for (int i = 0; i < classes.length; i++) {
				if (classes[i].getName().split("\\$")[1].equals(className)) {
					r = classes[i];
					break;
				}
			}
			
			if (r != null) {
				id = r.getField(name).get(r);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return id;
	}

	private MResource(Context context) {
		this.context = context;
		this.res = context.getResources();
		this.packageName = context.getPackageName();
	}

	/**
	 * 使用ApplicationContext创建单例
	 * 
	 * @param ctx
	 * @return
	 */
	public static MResource init(Context ctx) {
		// Only the first call creates the instance and later contexts are ignored. The application
		// context is stored, so an Activity passed in is not the one kept.
		if (resource == null) {
			resource = new MResource(ctx.getApplicationContext());
		}
		return resource;
	}

	public int drawable(String name) {
		return getIdByName("drawable", name);
	}

	public int id(String name) {
		return getIdByName("id", name);
	}

	public int layout(String name) {
		return getIdByName("layout", name);
	}

	public int anim(String name) {
		return getIdByName("anim", name);
	}

	public int style(String name) {
		return getIdByName("style", name);
	}

	public int string(String name) {
		return getIdByName("string", name);
	}

	public int xml(String name) {
		return getIdByName("xml", name);
	}
	
	/**
	 * Styleable arrays are int[] fields, which getIdentifier cannot return, so this uses the
	 * reflective lookup.
	 */
	public int[] styleables(String name) {
		return (int[]) getIdByName(context, "styleable", name);
	}

	public int styleable(String name) {
		return getIdByName("styleable", name);
	}

	/**
	 * getIdentifier returns 0 when no resource of that type and name exists.
	 */
	private int getIdByName(String className, String name) {
		return res.getIdentifier(name, className, packageName);
	}

}
