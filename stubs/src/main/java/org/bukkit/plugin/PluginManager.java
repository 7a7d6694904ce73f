// Stand-in for the Bukkit API, written from the calls of MyHealPlus's Main (not from Bukkit's sources).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				handlers.add(new Handler(listener, method));
			}
		}
	}

	//Hands the event to every handler that takes its type
	public void callEvent(Object event){
		for(Handler handler : handlers){
			if(handler.method().getParameterTypes()[0].isInstance(event)){
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException e) {
					// Rethrows a handler's failure; Bukkit logs it and goes on.
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
