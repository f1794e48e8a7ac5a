package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharBuffer extends Struct {
	// / <summary>
	// / Данные буфера.
	// / </summary>
	private char[] chars;
	// / <summary>
	// / Количество символов данных в буфере.
	// / </summary>
	private int count;

	public CharBuffer() {
	}

	// / <summary>
	// / Данные буфера.
	// / </summary>
	public final char[] getBuffer() {
		return this.chars;
	}

	// / <summary>
	// / Количество символов данных в буфере.
	// / </summary>
	public final int getCount() {
		return this.count;
	}
	public final void setCount(int value) {
		this.count = value;
	}

	public final int getCapacity() {
		return this.chars != null ? this.chars.length : 64;
	}

	// / <summary>
	// / Возвращает ключ последовательности всех данных буфера.
	// / </summary>
	// / <returns>
	// / Ключ для проверки эквивалентности содержимого буфера.
	// / </returns>
	public final StringKey toSegment() {
		return new StringKey(this.chars, 0, this.count);
	}

	public final StringKey getSegment(int start, int length) {
		return new StringKey(this.chars, start, length);
	}

	public final char charAt(int index) {
		return this.chars[index];
	}
	public final void setCharAt(int index, char value) {
		this.chars[index] = value;
	}

	// / <summary>
	// / Удаляет все данные из буфера.
	// / </summary>
	public final void clear() {
		this.count = 0;

	}

	// / <summary>
	// / Считывает данные из входного потока в буфер.
	// / </summary>
	// / <param name="input">
	// / Входной поток, и которого производится считывание данных.
	// / </param>
	// / <param name="length">
	// / Максимальное количество считываемых данных.</param>
	// / <returns>
	// / <b>true</b>, если из потока было считано какое-либо количество данных;
	// в противном случае - <b>false</b>.
	// / </returns>
	public final boolean readFrom(CharInput input, int length) {
		int readCount = 0;
		int countToRead;
		while ((countToRead = ensureCapacity(length)) != 0) {
			int count = input.getReader().read(this.chars, this.count, countToRead);
			if (count == 0)
				break;
			else {
				this.count += count;
				readCount += count;
			}
		}
		return readCount != 0;
	}

	// / <summary>
	// / Считывает данные из входного потока в буфер.
	// / </summary>
	// / <param name="input">
	// / Входной поток, и которого производится считывание данных.
	// / </param>
	// / <param name="length">
	// / Максимальное количество считываемых данных.</param>
	// / <returns>
	// / <b>true</b>, если из потока было считано какое-либо количество данных;
	// в противном случае - <b>false</b>.
	// / </returns>
	public final boolean readFrom(EntryCursor input, int length) {
		int readCount = 0;
		int countToRead;
		while ((countToRead = ensureCapacity(length)) != 0) {
			int count = input.getValueCursor().readInto(this.chars, this.count,
					countToRead);
			if (count == 0)
				break;
			else {
				this.count += count;
				readCount += count;
			}
		}
		return readCount != 0;
	}

	// / <summary>
	// / Считывает данные из входного потока в буфер.
	// / </summary>
	// / <param name="input">
	// / Входной поток, и которого производится считывание данных.
	// / </param>
	// / <param name="length">
	// / Максимальное количество считываемых данных.</param>
	// / <returns>
	// / <b>true</b>, если из потока было считано какое-либо количество данных;
	// в противном случае - <b>false</b>.
	// / </returns>
	public final boolean readFrom(CursorView input, int length) {
		int readCount = 0;
		int countToRead;
		while ((countToRead = ensureCapacity(length)) != 0) {
			int count = input.getLastCursor().read(this.chars, this.count,
					countToRead);
			if (count == 0)
				break;
			else {
				this.count += count;
				readCount += count;
			}
		}
		return readCount != 0;
	}

	// / <summary>
	// / Добавляет символ в буфер.
	// / </summary>
	// / <param name="value">
	// / Символ, помещаемый в буфер.</param>
	// / <param name="length">
	// / Желаемый размер буфера.</param>
	// / <returns>
	// / Возвращает 1, если символ успешно добавлен в буфер; в противном
	// случае - 0.
	// / </returns>
	public final int appendChar(char value, int length) {
		if (ensureCapacity(length) == 0
)
			return 0;

		this.chars[this.count++] = value;
		return 1;
	}

	// / <summary>
	// / Добавляет строку в конец буфера.
	// / </summary>
	// / <param name="value">
	// / Добавляемая строка.
	// / </param>
	// / <param name="length">
	// / Желаемый размер буфера.</param>
	// / <returns>
	// / Количество символов, помещенных в буфер.
	// / </returns>
	public final int appendString(String value, int length) {
		int count = 0;
		int countToCopy;
		while ((countToCopy = MathHelper.min(ensureCapacity(length), value.length()
				- count)) != 0) {
			StringHelper.copyTo(value, count, this.chars, this.count, countToCopy);
			this.count += countToCopy;
			count += countToCopy;
		}

		return count;
	}

	// / <summary>
	// / Добавляет подстроку в конец буфера.
	// / </summary>
	// / <param name="value">
	// / Добавляемый массив, элементы которого начиная с
	// <paramref name="startIndex" /> копируются в буфер.
	// / </param>
	// / <param name="startIndex">
	// / Индекс в массиве <paramref name="value" />, с которого следует
	// начинать копирование.
	// / </param>
	// / <param name="count">
	// / Количество знаков, которые требуется добавить.
	// / </param>
	// / <param name="length">
	// / Желаемый размер буфера.</param>
	// / <returns>
	// / Количество символов, помещенных в буфер.
	// / </returns>
	public final int appendChars(char[] value, int startIndex, int count,
			int length) {
		int readCount = 0;
		int countToRead;
		while ((countToRead = MathHelper.min(ensureCapacity(length), count)) != 0) {
			ArrayCopyUtil.blockCopy(Array.boxing(value), startIndex * 2, Array.boxing(this.chars),
					this.count * 2, countToRead * 2);
			this.count += countToRead;
			startIndex += countToRead;
			count -= countToRead;
			readCount += countToRead;
		}

		return readCount;
	}
	public final String substring(int startIndex, int length) {
		return StringHelper.newString(this.chars, startIndex, length);
	}

	// / <summary>
	// / Обеспечивает доступную емкость в буфере.
	// / </summary>
	// / <param name="length">
	// / Желаемый размер буфера.</param>
	// / <returns>
	// / Фактический размер доступного свободного места в буфере.
	// / </returns>
	private int ensureCapacity(int length) {
		if (this.count >= length)
			return 0;

		if (this.chars == null)
			this.chars = new char[64];
		else if (this.chars.length == this.count) {
			final char[] newArray = new char[this.chars.length * 2];
			ArrayCopyUtil.blockCopy(Array.boxing(this.chars), 0, Array.boxing(newArray), 0, this.count * 2);
			this.chars = newArray;
		}

		return this.chars.length - this.count;
	}

	public void copyTo(CharBuffer target) {
		target.chars = this.chars;
		target.count = this.count;
	}

	public CharBuffer copy() {
		CharBuffer target = new CharBuffer();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean contentEquals(CharBuffer value) {
		return ObjectHelper.referenceOrEquals(value.chars, this.chars)
				&& value.count == this.count;
	}

	// / <summary>
	// / Возвращает хэш-код, зависящий от элементов массива.
	// / </summary>
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(this.chars);
		result = prime * result + this.count;
		return result;
	}

	// / <summary>
	// / Проверяет эквивалентность содержимого буфера другому объекту.
	// / </summary>
	// / <param name="obj">
	// / Сравниваемый объект.
	// / </param>
	// / <returns>
	// / Значение <b>true</b>, если <paramref name="obj" /> является объектом
	// типа <see cref="CharBuffer"/> и его содержимое эквивалентно данному
	// буферу; в противном случае - <b>false</b>.
	// / </returns>
	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof CharBuffer))
			return false;

		return contentEquals((CharBuffer) obj);
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object memberwiseClone) {
		this.copyTo((CharBuffer) memberwiseClone);
	}
}
