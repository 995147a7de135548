/*
 * Converts objects to and from JSON with Jackson, building a new ObjectMapper on each call and
 * wrapping Jackson failures in BaseException. The static methods share no state. The instance
 * fields only hold settings read back through getters, and the static methods never read them.
 */
package com.ai.abc.util.serializer;

import com.ai.abc.exception.BaseException;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.io.IOException;

public class BusinessObjectsSerializer {

	private static final String SERIALIZER_EXCEPTION = "BusinessObjectsSerializer Exception: ";

	private String contentType;
	private String dateFormat;
	private String namespace;
	private String rootElement;

	public BusinessObjectsSerializer() {
		setContentType("application/json");
	}

	public static final String serialize(Object obj) {
		ObjectMapper mapper = new ObjectMapper();
		// Properties whose value is null are left out of the output, so reading that JSON back
		// leaves those fields at their defaults.
		mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		mapper.setAnnotationIntrospector(new IgnoreInheritedIntrospector());
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			throw new BaseException(SERIALIZER_EXCEPTION, e);
		}
	}

	public static final <T> T deserialize(String json, Class<T> type) {
		ObjectMapper mapper = new ObjectMapper();
		mapper.setAnnotationIntrospector(new IgnoreInheritedIntrospector());
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			throw new BaseException(SERIALIZER_EXCEPTION, e);
		}
	}

	/**
	 * T is inferred from the caller's assignment, so a mismatch with the built type surfaces as a
	 * ClassCastException at the call site.
	 */
	public static final <T> T deserialize(String json, Class<?> parametrized, Class<?>... parameterClasses) {

		ObjectMapper mapper = new ObjectMapper();
		mapper.setAnnotationIntrospector(new IgnoreInheritedIntrospector());
		// For example, passing List.class and Foo.class builds List<Foo>, so the elements become
		// Foo rather than maps.
		JavaType type = mapper.getTypeFactory().constructParametricType(parametrized, parameterClasses);
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			throw new BaseException(SERIALIZER_EXCEPTION, e);
		}
	}
	
	public final String getContentType() {
		return this.contentType;
	}

	public final void setContentType(final String value) {
		this.contentType = value;
	}

	public final String getDateFormat() {
		return this.dateFormat;
	}

	public final void setDateFormat(final String value) {
		this.dateFormat = value;
	}

	public final String getNamespace() {
		return this.namespace;
	}

	public final void setNamespace(final String value) {
		this.namespace = value;
	}

	public final String getRootElement() {
		return this.rootElement;
	}

	public final void setRootElement(final String value) {
		this.rootElement = value;
	}

	/**
	 * Overrides nothing, so it behaves exactly like the default Jackson annotation introspector.
	 */
	private static class IgnoreInheritedIntrospector extends JacksonAnnotationIntrospector {
	}

}
