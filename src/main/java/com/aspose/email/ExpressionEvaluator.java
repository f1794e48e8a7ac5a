package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.core.Type;
import com.aspose.email.internal.io.TextWriter;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

/// <summary>
/// Evaluates expressions that are parsed into abstract syntax tree (AST).
/// </summary>
class ExpressionEvaluator {
    private boolean suppressErrors;
    private final Dictionary<String, TemplateRoutine> routines = new Dictionary<String, TemplateRoutine>(StringComparer.getCultureIgnoreCase());
    private final VariableStore variables = new VariableStore();

    /// <summary>
    /// Gets dictionary of routines (functions) which are available for invocation in expression.
    /// </summary>
        Dictionary<String, TemplateRoutine> getRoutines() {
        return routines;
    }

    private IntPairBase currentNode;

    /// <summary>
    /// Removes all variables from local storage.
    /// </summary>
        void clearVariables() {
        variables.clear();
    }

    /// <summary>
    /// Sets variable value in local storage.
    /// </summary>
        void setVariable(String name, Object value) {
        variables.set(name, value);
    }

    /// <summary>
    /// Gets variable value from local storage, or a formatted message if the variable is not defined.
    /// </summary>
        Object getVariable(String name) {
        return variables.containsKey(name) ? variables.get(name) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name});
    }

    /// <summary>
    /// Evaluates and prints all expression trees from specified collection.
    /// </summary>
    /// <param name="output">Instance in which to write expression results.</param>
    /// <param name="nodes">Collection of AST nodes which should be evaluated.</param>
        void evaluateAll(TextWriter output, IntPairList nodes) {
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            evaluateNode(output, (IntPair) iterator.next());
        }
    }

    /// <summary>
    /// Writes (prints) result of evaluation AST node.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="node">AST node which should be evaluated.</param>
    protected void evaluateNode(TextWriter output, IntPair node) {
        TextItem textNode = Operators.tryCast(node, TextItem.class);
        if (textNode != null) {
            writeValue(output, (Object) textNode.getText());
        } else if (Operators.isInstance(node, IntPairBase.class)) {
            writeResult(output, (IntPairBase) node);
        } else if (Operators.isInstance(node, WrapperContainer.class)) {
            evaluateCondition(output, (WrapperContainer) node);
        } else if (Operators.isInstance(node, ContainerNode.class)) {
            evaluateAll(output, ((ContainerNode) node).getChildren());
        }
    }

    /// <summary>
    /// Writes (prints) result of evaluation AST node.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="node">AST node which should be evaluated.</param>
    protected void writeResult(TextWriter output, IntPairBase node) {
        writeValue(output, evaluate(output, node));
    }

    /// <summary>
    /// Evaluates expression AST tree and returns its result.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="node">AST node which should be evaluated.</param>
    /// <returns>Expression result.</returns>
    Object evaluate(TextWriter output, IntPairBase node) {
        currentNode = node;
        try {   //return error details instead of throwing exception

            ConstantNode constant = Operators.tryCast(node, ConstantNode.class);
            if (constant != null) {
                return constant.getValue();
            }

            NamedValue identifier = Operators.tryCast(node, NamedValue.class);
            if (identifier != null) {
                return getVariable(identifier.getName());
            }

            MemberNode member = Operators.tryCast(node, MemberNode.class);
            if (member != null) {
                return getProperty(evaluate(output, member.getTarget()), member.getMemberName());
            }

            CompositeType methodCall = (CompositeType) Operators.tryCast(node, CompositeType.class);
            if (methodCall != null) {
                return invokeMethod(evaluate(output, methodCall.getElementType()), methodCall.getName(), evaluateArguments(output, methodCall.getTypeArguments()));
            }

            LiteralNode newExpr = Operators.tryCast(node, LiteralNode.class);
            if (newExpr != null) {
                return Operators.box(newExpr.getValue());
            }

            ScalarNode unary = Operators.tryCast(node, ScalarNode.class);
            if (unary != null) {
                return Operators.box(unary.getValue());
            }

            InvocationNode invocation = Operators.tryCast(node, InvocationNode.class);
            if (invocation != null) {
                InvocationNode invocationNode = (InvocationNode) node;
                if (!routines.containsKey(invocationNode.getFunctionName())) {
                    String errorMessage = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{invocation.getFunctionName()});
                    throw new EvaluationException(errorMessage, invocation.getLine(), invocation.getColumn());
                }

                TemplateRoutine routine = routines.get_Item(invocation.getFunctionName());
                return routine.invoke(evaluateArguments(output, invocation.getArguments()));
            }

            CompositionNode composition = (CompositionNode) Operators.tryCast(node, CompositionNode.class);
            if (composition != null) {
                TextBuilder sb = new TextBuilder();
                Iterator iterator = composition.getNodes().iterator();
                while (iterator.hasNext()) {
                    sb.append(evaluate(output, (IntPairBase) iterator.next()));
                }

                return sb.toString();
            }

            if (Operators.isInstance(node, BranchNode2.class)) {
                BranchNode2 comparison = (BranchNode2) Operators.tryCast(node, BranchNode2.class);
                return evaluateComparison(output, comparison);
            }

            if (Operators.isInstance(node, IndexNode.class)) {
                IndexNode collectionIndex = (IndexNode) Operators.tryCast(node, IndexNode.class);
                return evaluateIndex(output, collectionIndex);
            }

            throw new EvaluationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), ObjectHelper.getType(node).getFullName()}), node.getLine(), node.getColumn());
        } catch (EvaluationException e) {
            writeError(output, e);
            return null;
        } catch (RuntimeException e) {
            writeError(output, new EvaluationException(e.getMessage(), currentNode.getLine(), currentNode.getColumn()));
            return null;
        }
    }


    /// <summary>
    /// Evaluates, gets and returns value of element peak from specified collection by index.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="expression">Instance which defines index expression.</param>
    /// <returns>Value of peaked element.</returns>
    protected Object evaluateIndex(TextWriter output, IndexNode expression) {
        Object collection = evaluate(output, expression.getFirst2());
        Object index = evaluate(output, expression.getSecond2());
        Array array = (Array) Operators.tryCast(collection, Array.class);

        if (array != null) {
            if (Operators.isInstance(index, Integer.class)) {
                return array.getValue(Operators.unbox(index, int.class).intValue());
            } else {
                throw new EvaluationException(StringDecoder.decode(new byte[]{}), expression.getLine(), expression.getColumn());
            }
        }

        return invokeMethod(collection, StringDecoder.decode(new byte[]{}), new Object[]{index});
    }

    /// <summary>
    /// Evaluates comparison expression and returns result of comparison.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="expression">Instance which defines comparison expression.</param>
    /// <returns>Comparison result.</returns>
    protected Object evaluateComparison(TextWriter output, BranchNode2 expression) {
        Object left = null;
        Object right = null;
        switch (expression.getLength()) {
            case 19:
                if (BooleanConverter.toBoolean(evaluate(output, expression.getFirst3()))) {
                    return Operators.box(true);
                }

                return Operators.box(BooleanConverter.toBoolean(evaluate(output, expression.getSecond3())));

            case 20:
                if (!BooleanConverter.toBoolean(evaluate(output, expression.getFirst3()))) {
                    return Operators.box(false);
                }

                return Operators.box(BooleanConverter.toBoolean(evaluate(output, expression.getSecond3())));

            case 21:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                return Operators.box(ObjectHelper.areEqual(left, right));
            case 22:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                return Operators.box(!ObjectHelper.areEqual(left, right));
            case 23:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                Comparable leftValue = (Comparable) Operators.tryCast(left, Comparable.class);
                Comparable rightValue = (Comparable) Operators.tryCast(right, Comparable.class);
                if (leftValue != null && rightValue != null) {
                    return Operators.box(leftValue.compareTo(rightValue) < 0);
                } else {
                    return Operators.box(false);
                }

            case 24:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                leftValue = (Comparable) Operators.tryCast(left, Comparable.class);
                rightValue = (Comparable) Operators.tryCast(right, Comparable.class);
                if (leftValue != null && rightValue != null) {
                    return Operators.box(leftValue.compareTo(rightValue) > 0);
                } else {
                    return Operators.box(false);
                }

            case 25:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                leftValue = (Comparable) Operators.tryCast(left, Comparable.class);
                rightValue = (Comparable) Operators.tryCast(right, Comparable.class);
                if (leftValue != null && rightValue != null) {
                    return Operators.box(leftValue.compareTo(rightValue) <= 0);
                } else {
                    return Operators.box(false);
                }

            case 26:
                left = evaluate(output, expression.getFirst3());
                right = evaluate(output, expression.getSecond3());
                leftValue = (Comparable) Operators.tryCast(left, Comparable.class);
                rightValue = (Comparable) Operators.tryCast(right, Comparable.class);
                if (leftValue != null && rightValue != null) {
                    return Operators.box(leftValue.compareTo(rightValue) >= 0);
                } else {
                    return Operators.box(false);
                }

            default:
                throw new EvaluationException(StringHelper.concat(new String[]{}), expression.getLine(), expression.getColumn());
        }
    }

    /// <summary>
    /// Evaluates all specified expression arguments eahc and returns array of argument results.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="args">Collection of argument expressions which should be evaluated.</param>
    /// <returns>Array of evaluated expression argument.</returns>
    protected Object[] evaluateArguments(TextWriter output, IntPairBase[] args) {
        Object[] evaluatedArguments = new Object[args.length];

        for (int index = 0; index < evaluatedArguments.length; index++) {
            evaluatedArguments[index] = evaluate(output, args[index]);
        }

        return evaluatedArguments;
    }

    /// <summary>
    /// Evaluates object instance and returns property value of specified.
    /// </summary>
    /// <param name="instance">Instance of object which property value to be returned.</param>
    /// <param name="property">Name of instance property.</param>
    /// <returns>Value of specified property of specified instance if object contains it.</returns>
    protected static Object getProperty(Object instance, String property) {
        if (Operators.isInstance(instance, TypeReference.class)) {
            TypeReference container = (TypeReference) Operators.tryCast(instance, TypeReference.class);
            Type type = container.getType();
            PropertyInfo property1 = type.getProperty(property, 4121);
            if (property1 != null) {
                return property1.getValue(null, null);
            }

            FieldInfo field = type.getField(property, 1049);
            if (field != null) {
                return field.getValue(null);
            }

            throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), property, StringDecoder.decode(new byte[]{}), type.getFullName(), "'"}));
        }

        PropertyInfo property2 = ObjectHelper.getType(instance).getProperty(property, 4117);
        if (property2 != null) {
            return property2.getValue(instance, null);
        }

        FieldInfo field1 = ObjectHelper.getType(instance).getField(property, 1045);
        if (field1 != null) {
            return field1.getValue(instance);
        }

        throw new InvalidOperationException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), property, StringDecoder.decode(new byte[]{}), ObjectHelper.getType(instance).getFullName(), "'"}));
    }

    /// <summary>
    /// Retrieve proper method by name and argument types and invoke it on specified instance with specified arguments, and then return value.
    /// </summary>
    /// <param name="instance">Instance of object on which to invoke method</param>
    /// <param name="methodName">Name of method which should be invoked.</param>
    /// <param name="args">Arguments passed to the method.</param>
    /// <returns>Value returned by the method.</returns>
    static Object invokeMethod(Object instance, String methodName, Object[] args) {
        Type[] argTypes = new Type[args.length];

        for (int index = 0; index < args.length; index++) {
            argTypes[index] = ObjectHelper.getType(args[index]);
        }

        MethodInfo method;
        if (Operators.isInstance(instance, TypeReference.class)) {
            TypeReference represents = (TypeReference) Operators.tryCast(instance, TypeReference.class);
            Type type = represents.getType();
            method = type.getMethod(methodName, 25, null, argTypes, null);
            if (method == null) {
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{methodName, type.getFullName()}));
            }

            return method.invoke(null, args);
        }

        method = ObjectHelper.getType(instance).getMethod(methodName, 21, null, argTypes, null);
        if (method == null) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{methodName, ObjectHelper.getType(instance).getFullName()}));
        }

        return method.invoke(instance, args);
    }

    /// <summary>
    /// Evaluates and prints specified conditional expression.
    /// Two possible branches should be specified, once of which will be evaluated.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="expression">Condition AST node which should be evaluated.</param>
    protected void evaluateCondition(TextWriter output, WrapperContainer expression) {
        int index = 0;
        boolean checkResult;
        try {
            checkResult = BooleanConverter.toBoolean(evaluate(output, expression.getCondition()));
        } catch (RuntimeException e) {
            //return error details instead of throwing exception
            writeErrorDetails(output, StringHelper.concat(new String[]{}), expression.getLine(), expression.getColumn());
            return;
        }

        if (checkResult) {
            evaluateNode(output, expression.getTrueBranch());
        } else {
            evaluateNode(output, expression.getFalseBranch());
        }
    }

    /// <summary>
    /// Writes (prints) expression result.
    /// </summary>
    /// <param name="output">Instance in which to write expression result.</param>
    /// <param name="value">Result of expression which should be written to its output.</param>
    static void writeValue(TextWriter output, Object value) {
        if (value == null) {
            output.write(StringDecoder.decode(new byte[]{}));
        } else {
            output.write(value);
        }
    }

    private void writeError(TextWriter output, com.aspose.email.system.exceptions.Exception e) {
        EvaluationException error = (EvaluationException) Operators.tryCast(e, EvaluationException.class);
        if (error != null) {
            writeErrorDetails(output, error.getMessage(), error.getLine(), error.getColumn());
        } else {
            writeErrorDetails(output, e.getMessage(), 0, 0);
        }
    }

    private void writeErrorDetails(TextWriter output, String errorMessage, int line, int column) {
        if (!suppressErrors)	//write the error into the output unless errors are suppressed
        {
            output.write(StringDecoder.decode(new byte[]{}), Operators.box(line), Operators.box(column), errorMessage);
        }
    }
}
